/*
 * Shows a list of books as RecyclerView rows, each with title, author, duration in minutes, a
 * bookmark icon, an overlay tinted from the book's background color, and a full-size cover image.
 * The cover is read from the app's files directory if it is already saved there. Otherwise it is
 * downloaded to that same path and drawn when the download completes. changeData replaces the
 * whole list and rebinds every row. setSessionManager has to be called before binding any row
 * whose cover is not yet saved, because the download reads the token and device id from it. Row
 * taps and bookmark taps reach the listener with separate event constants.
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
import com.telriria.widget.AspectRatioLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectionBookItemAdapter extends RecyclerView.Adapter<SelectionBookItemAdapter.ViewHolder> {
    private Context context;
    private OnEventControlListener listener;
    private SessionManager sessionManager;
    /**
     * Owned by the adapter: changeData copies the caller's elements in, so later edits to the
     * caller's list do not reach the rows until the next changeData call.
     */
    private final List<Book> books;

    public SelectionBookItemAdapter(Context context, OnEventControlListener listener) {
        this.context = context;
        this.listener = listener;
        books = new ArrayList<>();
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_selection_book, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Book book = books.get(position);
        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.vAlpha.setBackgroundColor(Color.TRANSPARENT);
        holder.ivBook.setImageDrawable(null);
        // The tag holds this exact Book object, so the download callback below can compare by
        // reference to see whether the row has been rebound since.
        holder.ivBook.setTag(book);
        if (!Utils.isNullOrEmpty(book.bgColor)) {
            // insert a partial alpha in front of the RGB value
            String colorBg = book.bgColor.replace("#", "#50");
            // For example, #1A2B3C becomes #501A2B3C, which Color.parseColor reads as ARGB with
            // alpha 0x50, about 31% opaque.
            holder.vAlpha.setBackgroundColor(Color.parseColor(colorBg));
        }
        if (book.image != null) {
            String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId();
            String dirPath = context.getFilesDir().getPath() + "/images/" + book.getId() + "/";
            // The name carries image id, version and type; id 7, version 3 and type jpg give
            // 7_full_v3.jpg. A new image version therefore misses the cache and is fetched under a
            // new name, and each book's files share one directory named by its id.
            String fileName = book.image.getId() + "_full_v" + book.image.getVersion() + "." + book.image.getImageType();
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                // The saved file is decoded during the bind itself, and the fade-in animation is
                // attached on every bind from cache.
                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                holder.ivBook.setAnimation(animation);
                holder.ivBook.setImageBitmap(imageBitmap);
            } else {
                AndroidNetworking.download(url, dirPath, fileName)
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
                                // Because the check is by reference, a changeData call that
                                // supplies new Book objects also drops a pending paint for the
                                // same book; the next bind of that row then finds the saved file.
                                if (holder.ivBook.getTag() != book) return;
                                File file = new File(dirPath + fileName);
                                // Nothing is painted if no file was written at the expected path.
                                if (file.exists()) {
                                    Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                    holder.ivBook.setAnimation(animation);
                                    holder.ivBook.setImageBitmap(imageBitmap);
                                }
                            }

                            // A failed download leaves the cover empty; if no file remains at the
                            // path, the next bind of this book starts another download.
                            @Override
                            public void onError(ANError error) {

                            }
                        });
            }
        }
        holder.tvAuthor.setText(!Utils.isNullOrEmpty(book.author) ? book.author : "");
        // The number is followed by a space and the minute label; a duration of 12 shows as "12 "
        // plus R.string.minute_1.
        holder.tvAudioDuration.setText(book.duration + " " + context.getString(R.string.minute_1));
        holder.tvBookName.setText(!Utils.isNullOrEmpty(book.title) ? book.title : "");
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
     * The list is cleared before the new items are added, and notifyDataSetChanged rebinds every
     * visible row rather than animating individual changes.
     */
    public void changeData(List<Book> newBooks) {
        books.clear();
        books.addAll(newBooks);
        notifyDataSetChanged();
    }

    /**
     * Not static, so its click handlers can read the adapter's books and listener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AspectRatioLayout arlLayout;
        ImageView ivBook;
        ImageView ivAddBook;
        TextView tvBookName;
        TextView tvAuthor;
        TextView tvAudioDuration;
        View vAlpha;

        ViewHolder(View itemView) {
            super(itemView);
            arlLayout = itemView.findViewById(R.id.arl_layout);
            ivBook = itemView.findViewById(R.id.image_book);
            ivAddBook = itemView.findViewById(R.id.btn_add_book);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvAudioDuration = itemView.findViewById(R.id.tv_audio_duration);
            vAlpha = itemView.findViewById(R.id.v_alpha);
            itemView.setOnClickListener(v -> {
                // NO_POSITION means the row is no longer tied to an adapter item, for example
                // while it is being removed, so the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_BOOK, null, books.get(getAdapterPosition()));
            });
            ivAddBook.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Only the position is passed here, whereas the row tap passes the Book itself, so
                // the receiver has to look the book up by index.
                listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION, null, getAdapterPosition());
            });
        }
    }
}
