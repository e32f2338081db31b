/*
 * Shows a list of books, each row with a cover thumbnail, a tinted overlay from the book's color,
 * title, author, duration and a bookmark icon. Covers are cached as files under the app's files
 * directory: a bind decodes the cached file when present, otherwise downloads it with the
 * session's token and device id. When the download completes, the cover is painted only if the row
 * still shows the same book. The adapter owns its book list and refills it through changeData, and
 * taps on a row or its bookmark icon go to the listener.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.Book;
import com.telriria.di.module.NetworkModule;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewBookItemAdapter extends RecyclerView.Adapter<NewBookItemAdapter.ViewHolder> {

    /**
     * Held strongly and used for inflating, cache paths, the fade-in animation and the duration
     * string.
     */
    private Context context;
    /**
     * Final and owned by the adapter; changeData copies into it, so no caller's list is kept.
     */
    private final List<Book> books;
    private OnEventControlListener listener;
    private SessionManager sessionManager;

    public NewBookItemAdapter(Context context, OnEventControlListener listener) {
        this.context = context;
        this.listener = listener;
        this.books = new ArrayList<>();
    }

    /**
     * Must be set before any row with an uncached cover is bound, because the download reads the
     * access token and device id from it.
     */
    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public NewBookItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_new_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        Book book = books.get(position);

        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.vAlpha.setBackgroundColor(Color.TRANSPARENT);
        holder.ivBook.setImageDrawable(null);
        holder.ivBook.setTag(book);

        if (!Utils.isNullOrEmpty(book.bgColor)) {
            String bgColor = book.bgColor;
            // Inserting 50 after the hash turns a six-digit #RRGGBB color into #AARRGGBB with
            // alpha 0x50, about 31 percent opaque; for example #1A2B3C becomes #501A2B3C.
            bgColor = bgColor.replace("#", "#50");
            holder.vAlpha.setBackgroundColor(Color.parseColor(bgColor));
        }

        if (book.image != null) {
            String downloadUrl = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId() + "?size=thumbnail";
            // Each book's covers sit in their own folder, images/ followed by the book id, under
            // the app's files directory.
            String path = context.getFilesDir().getPath() + "/" + "images/" + book.getId() + "/";
            // The name carries the image version, so image 7 at version 2 of type png is saved as
            // 7_thumbnail_v2.png, and a new version misses the cache and is downloaded instead of
            // reusing the older file.
            String fileName = book.image.getId() + "_thumbnail" + "_v" + book.image.getVersion() + "." + book.image.getImageType();
            File file = new File(path + fileName);

            // A cached file is decoded right in this bind call; only a missing file starts a
            // download, tagged with the file name, that writes to this same path and name so later
            // binds find it in the cache.
            if (file.exists()) {
                // load
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                holder.ivBook.setAnimation(animation);
                holder.ivBook.setImageBitmap(bitmap);
            } else {
                // download
                AndroidNetworking.download(downloadUrl, path, fileName)
                        .setTag("downloadImage_" + fileName)
                        .setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                        .addHeaders("device_uid", sessionManager.deviceId)
                        .build()
                        .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                        })
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The tag was set to this Book during bind; the identity check
                                // means a row since rebound to any other Book object, even an
                                // equal one, ignores this finished download.
                                if (holder.ivBook.getTag() != book) return;
                                File file = new File(path + fileName);
                                // The file is checked again before decoding rather than assumed to
                                // exist after completion.
                                if (file.exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                    holder.ivBook.setAnimation(animation);
                                    holder.ivBook.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });

            }
        }

        holder.tvAuthor.setText(!Utils.isNullOrEmpty(book.author) ? book.author : "");
        // The duration is shown as its raw number, a space and the localized minute string, so 12
        // shows as 12 followed by that word.
        holder.tvAudioDuration.setText(book.duration + " " + context.getString(R.string.minute_1));
        holder.tvBookName.setText(!Utils.isNullOrEmpty(book.title) ? book.title : "");
        // Both branches set an icon, so a recycled row never keeps the previous book's bookmark
        // state.
        if (!book.isBookmark) {
            holder.ivAddBook.setImageResource(R.drawable.ic_empty_dark_mark);
        } else {
            holder.ivAddBook.setImageResource(R.drawable.ic_solid_dark_mark);
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Clears and then copies, so the caller may change its list afterwards without affecting the
     * rows; every row is redrawn.
     */
    public void changeData(List<Book> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBook;
        ImageView ivAddBook;
        TextView tvBookName;
        TextView tvAuthor;
        TextView tvAudioDuration;
        View vAlpha;

        ViewHolder(View itemView) {
            super(itemView);

            ivBook = itemView.findViewById(R.id.image_book);
            ivAddBook = itemView.findViewById(R.id.btn_add_book);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvAudioDuration = itemView.findViewById(R.id.tv_audio_duration);
            vAlpha = itemView.findViewById(R.id.v_alpha);

            itemView.setOnClickListener(view -> {
                // Clicks on a row that has no current adapter position, such as one being removed,
                // are dropped before the list is indexed.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The row click passes the Book itself, looked up at click time from the current
                // position.
                listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_BOOK, null, books.get(getAdapterPosition()));
            });
            ivAddBook.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The bookmark click sends only the position, leaving the lookup and the bookmark
                // change to the listener.
                listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST, null, getAdapterPosition());
            });
        }
    }
}
