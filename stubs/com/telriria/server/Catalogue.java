/*
 * Part of NanoServer, a stand-in for the app's REST server, which is not available here.
 * The read-only catalogue (catalogue.json beside this file) in the JSON shapes the app's models parse, and the media bytes,
 * which are generated: a short WAV tone for every audio id, a plain PNG in the book's colour for every image id.
 */
package com.telriria.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Catalogue {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final List<JsonObject> categories = new ArrayList<>();
    final Map<String, JsonObject> books = new LinkedHashMap<>();        // id -> the entry of catalogue.json
    final Map<String, List<JsonObject>> chapters = new HashMap<>();     // book id -> chapter details, ids 1..n
    final Map<String, JsonObject> campaigns = new LinkedHashMap<>();    // selectionKey -> campaign
    final Map<String, List<String>> campaignBooks = new HashMap<>();
    final List<JsonObject> quotes = new ArrayList<>();                  // every chapter's quote
    final List<JsonObject> podcasts = new ArrayList<>();
    final Map<String, Long> audioMs = new HashMap<>();                  // audio id -> length of its generated audio
    final Map<String, String> imageColors = new HashMap<>();            // image id -> colour

    static Catalogue load() {
        try (Reader reader = new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"),
                StandardCharsets.UTF_8)) {
            return new Catalogue(GSON.fromJson(reader, JsonObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A JSON object of name/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private Catalogue(JsonObject json) {
        json.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsJsonObject()));
        for (JsonElement element : json.getAsJsonArray("books")) {
            JsonObject book = element.getAsJsonObject();
            String id = book.get("id").getAsString();
            books.put(id, book);
            imageColors.put("img-" + id, book.get("bgColor").getAsString());
            if (book.has("audioMs")) {
                audioMs.put("aud-" + id, book.get("audioMs").getAsLong());
            }
            List<JsonObject> list = new ArrayList<>();
            JsonArray raw = book.getAsJsonArray("chapters");
            for (int i = 0; i < raw.size(); i++) {
                JsonObject source = raw.get(i).getAsJsonObject();
                JsonObject quote = obj("quote", source.get("quote"), "chapterId", i + 1, "author", book.get("author"),
                        "bgColor", book.get("bgColor"), "bookId", id);
                quotes.add(quote);
                list.add(obj("chapterId", i + 1, "bookId", id, "chapterTitle", source.get("title"), "chapterContent",
                        source.get("content"), "duration", source.get("duration"), "quotes", quote, "isChapterSpecial", false,
                        "totalQuotes", raw.size()));
            }
            chapters.put(id, list);
        }
        for (JsonElement element : json.getAsJsonArray("campaigns")) {
            JsonObject campaign = element.getAsJsonObject().deepCopy();
            String key = campaign.get("selectionKey").getAsString();
            List<String> ids = new ArrayList<>();
            campaign.remove("books").getAsJsonArray().forEach(b -> ids.add(b.getAsString()));
            campaignBooks.put(key, ids);
            campaign.add("image", image("img-" + key));
            imageColors.put("img-" + key, campaign.get("bgColor").getAsString());
            campaigns.put(key, campaign);
        }
        for (JsonElement element : json.getAsJsonArray("podcasts")) {
            JsonObject source = element.getAsJsonObject();
            String id = source.get("id").getAsString();
            imageColors.put("img-" + id, "#5E548E");
            JsonArray episodes = new JsonArray();
            JsonArray raw = source.getAsJsonArray("episodes");
            for (int i = 0; i < raw.size(); i++) {
                String audioId = "aud-" + id + "-" + (i + 1);
                long ms = raw.get(i).getAsJsonObject().get("audioMs").getAsLong();
                audioMs.put(audioId, ms);
                episodes.add(obj("seriesId", id, "episodeId", i + 1, "title", raw.get(i).getAsJsonObject().get("title"),
                        "author", source.get("author"), "duration", ms, "image", image("img-" + id), "audio", audio(audioId)));
            }
            podcasts.add(obj("id", id, "title", source.get("title"), "author", source.get("author"),
                    "description", source.get("description"), "image", image("img-" + id), "listEpisode", episodes));
        }
    }

    /** The book as every user sees it; duration: the minutes of all its chapters. */
    JsonObject bookJson(String id) {
        JsonObject book = books.get(id);
        JsonObject out = obj("id", id, "title", book.get("title"), "originTitle", book.get("originTitle"),
                "shortDescription", book.get("shortDescription"), "preview", book.get("preview"), "author", book.get("author"),
                "bgColor", book.get("bgColor"), "chapterTotal", chapters.get(id).size(),
                "duration", minutes(id, Integer.MAX_VALUE), "image", image("img-" + id),
                "audio", audioMs.containsKey("aud-" + id) ? audio("aud-" + id) : null);
        JsonArray categoryList = new JsonArray();
        book.getAsJsonArray("categories").forEach(c -> categoryList.add(category(c.getAsInt())));
        out.add("bookCategories", categoryList);
        return out;
    }

    /** Minutes of the first {@code count} chapters of a book. */
    int minutes(String bookId, int count) {
        List<JsonObject> list = chapters.get(bookId);
        return list.subList(0, Math.min(count, list.size())).stream().mapToInt(c -> c.get("duration").getAsInt()).sum();
    }

    JsonObject category(int id) {
        return categories.stream().filter(c -> c.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    boolean inCategory(String bookId, int categoryId) {
        return books.get(bookId).getAsJsonArray("categories").contains(GSON.toJsonTree(categoryId));
    }

    private static JsonObject image(String id) {
        return obj("id", id, "imageType", "png", "version", 1);
    }

    private JsonObject audio(String id) {
        return obj("id", id, "duration", audioMs.get(id));
    }

    /** A mono 8 kHz 8-bit WAV: a quiet 440 Hz tone of the given length. */
    static byte[] wav(long ms) {
        int samples = (int) (8 * ms);
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
        b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return b.array();
    }

    /** A PNG of one colour ("#RRGGBB"); thumbnails are smaller. */
    static byte[] png(String color, boolean thumbnail) {
        int width = thumbnail ? 120 : 360;
        BufferedImage image = new BufferedImage(width, width * 3 / 2, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), Integer.parseInt(color.substring(1), 16));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
