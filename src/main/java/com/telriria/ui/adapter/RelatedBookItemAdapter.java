/*
 * Binds related books into a RecyclerView list of rows showing cover, author, title, duration and
 * bookmark state. Each cover is loaded from a per-book file under the app's files directory when
 * that file exists. Otherwise the file is downloaded with the session's token and device id, then
 * shown through Glide, or a placeholder is shown if the download fails. The image tag on each row
 * records which Book the row holds, so a download that finishes late paints only the row still
 * showing that book. Row and bookmark taps go to the OnEventControlListener with the book or its
 * adapter position.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.Book;
import com.telriria.di.module.NetworkModule;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;
import com.telriria.widget.AspectRatioLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RelatedBookItemAdapter extends RecyclerView.Adapter<RelatedBookItemAdapter.ViewHolder> {

    private final List<Book> books;

    private Context context;
    private OnEventControlListener listener;
    /**
     * setSessionManager must be called before any book with an image that is not on disk is bound.
     * The download headers read this field.
     */
    private SessionManager sessionManager;

    public RelatedBookItemAdapter(Context context, OnEventControlListener listener) {
        this.context = context;
        this.listener = listener;
        this.books = new ArrayList<>();
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_home_related_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Book book = books.get(position);
        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.vAlpha.setBackgroundColor(Color.TRANSPARENT);
        // Clearing cancels any Glide load still pending on this ImageView from the row's previous
        // book.
        Glide.with(context).clear(holder.ivBook);
        holder.ivBook.setTag(book);

        if (!Utils.isNullOrEmpty(book.bgColor)) {
            // This works on a six-digit colour. For example, "#AABBCC" becomes "#50AABBCC", which
            // parseColor reads as ARGB with alpha 0x50, about 31% opaque.
            String colorBg = book.bgColor.replace("#", "#50");
            holder.vAlpha.setBackgroundColor(Color.parseColor(colorBg));
        }

        if (null != book.image) {
            String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId() + "?size=thumbnail";

            // Book 7 with image 12, version 3 and type "jpg" maps to
            // filesDir/images/7/12_thumbnail_v3.jpg. Because the version is part of the name, a
            // new image version misses the cached file and is downloaded again.
            String fileLocation = context.getFilesDir().getPath() + "/images" + "/"
                    + book.getId() + "/";

            String fileName = book.image.getId() + "_thumbnail_v" + book.image.getVersion() + "." + book.image.getImageType();

            File file = new File(fileLocation + fileName);
            // Size override SIZE_ORIGINAL decodes the file at full size in ARGB_8888 rather than
            // scaling to the view.
            if (file.exists()) {
                Glide.with(context)
                        .load(file)
                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                .format(DecodeFormat.PREFER_ARGB_8888)).placeholder(R.drawable.img_place_holder)
                        .into(holder.ivBook);
            } else {
                // The download library writes to fileLocation/fileName itself. The next bind of
                // this book then finds the file and skips the network.
                AndroidNetworking.download(url, fileLocation, fileName)
                        .setTag("downloadImage_" + fileName)
                        .setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + this.sessionManager.accessToken)
                        .addHeaders("device_uid", this.sessionManager.deviceId)
                        .build()
                        .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                        })
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The check compares references. If changeData swapped in new Book
                                // objects, even for the same book, the result is dropped.
                                if (holder.ivBook.getTag() != book) return;
                                File downloadedFile = new File(fileLocation + fileName);
                                // When the file is missing after a reported completion, the
                                // placeholder is drawn so the row is not left blank.
                                if (file.exists()) {
                                    Glide.with(context)
                                            .load(downloadedFile)
                                            .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                                    .format(DecodeFormat.PREFER_ARGB_8888)).placeholder(R.drawable.img_place_holder)
                                            .into(holder.ivBook);
                                } else {
                                    Glide.with(context)
                                            .load(R.drawable.img_place_holder)
                                            .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                                    .format(DecodeFormat.PREFER_ARGB_8888)).placeholder(R.drawable.img_place_holder)
                                            .into(holder.ivBook);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure nothing is retried. The row shows the placeholder
                                // until it is bound again.
                                if (holder.ivBook.getTag() != book) return;
                                Glide.with(context)
                                        .load(R.drawable.img_place_holder)
                                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                                .format(DecodeFormat.PREFER_ARGB_8888)).placeholder(R.drawable.img_place_holder)
                                        .into(holder.ivBook);
                            }
                        });
            }
        }

        holder.tvAuthor.setText(!Utils.isNullOrEmpty(book.author) ? book.author : "");
        // The duration is printed as stored, followed by a space and the minute string, for
        // example "12 min".
        holder.tvAudioDuration.setText(book.duration + " " + context.getString(R.string.minute_1));
        holder.tvBookName.setText(!Utils.isNullOrEmpty(book.title) ? book.title : "");

        // Both branches set the icon, so a recycled row never keeps the previous book's bookmark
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
     * The list must not be null, because addAll is called on it directly.
     */
    public void changeData(List<Book> list) {
        books.clear();
        books.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AspectRatioLayout arlLayout;
        ImageView ivBook;
        ImageView ivAddBook;
        TextView tvBookName;
        TextView tvAuthor;
        TextView tvAudioDuration;
        View vAlpha;

        ViewHolder(View view) {
            super(view);
            arlLayout = view.findViewById(R.id.arl_layout);
            ivBook = view.findViewById(R.id.image_book);
            ivAddBook = view.findViewById(R.id.btn_add_book);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvAudioDuration = view.findViewById(R.id.tv_audio_duration);
            vAlpha = view.findViewById(R.id.v_alpha);

            view.setOnClickListener(v -> {
                // getAdapterPosition is NO_POSITION while the row is being removed or the data has
                // just changed. Such taps are ignored instead of reading a wrong index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_BOOK, null, books.get(getAdapterPosition()));
            });

            ivAddBook.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The bookmark action sends the Integer position, while the row tap sends the
                // Book. The listener tells them apart by action constant.
                listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK, null, getAdapterPosition());
            });
        }
    }
}
