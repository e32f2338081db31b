/*
 * Shows the user's library as rows with a tinted overlay, a thumbnail cover, the title, the
 * author, the duration, a reading progress bar and a favorite icon. Taps on the row, the favorite
 * icon and the share icon go to an OnEventControlListener. The adapter keeps the list given to the
 * constructor or to changeData by reference, so the caller and the adapter share one list object.
 * Thumbnails come from a versioned file cache under the app's files directory or are downloaded
 * into it with the session's token and device id. setSessionManager must be called before an
 * uncached thumbnail is bound.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.Book;
import com.telriria.di.module.NetworkModule;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.List;

public class LibraryItemAdapter extends RecyclerView.Adapter<LibraryItemAdapter.ViewHolder> {

    Context context;
    SessionManager sessionManager;
    private OnEventControlListener listener;
    /**
     * Shared with the caller, so any change the caller makes to it must be followed by a notify
     * call before the next layout.
     */
    List<Book> books;
    ColorMatrixColorFilter filter;

    public LibraryItemAdapter(Context context, OnEventControlListener listener, List<Book> listBooks) {
        this.context = context;
        this.listener = listener;
        this.books = listBooks;

        // Saturation 0 gives a greyscale filter, built once here rather than on each bind.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        this.filter = new ColorMatrixColorFilter(matrix);

    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int holderPosition) {
        // The existing comment below explains why every bind clears the overlay and image before
        // filling them.
        final Book book = books.get(holderPosition);
        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.vAlpha.setBackgroundColor(Color.TRANSPARENT);
        holder.ivBook.setImageDrawable(null);
        holder.ivBook.setTag(book);
        if (!Utils.isNullOrEmpty(book.bgColor)) {
            // prefix the color with a 0x50 alpha channel
            String colorBg = book.bgColor.replace("#", "#50");
            holder.vAlpha.setBackgroundColor(Color.parseColor(colorBg));
        }
        if (book.image != null) {
            // Asks the server for the thumbnail variant, for example base +
            // "book/12/image/7?size=thumbnail".
            String remoteLink = NetworkModule.providerUrlBase() +
                    "book/" + book.getId() +
                    "/image/" + book.image.getId() +
                    "?size=" + "thumbnail";

            String localDirPath = context.getFilesDir().getPath() + "/images/" + book.getId() + "/";
            // The "thumbnail" tag keeps this file, for example 7_thumbnail_v2.jpg, apart from the
            // 7_full_v2.jpg that the daily list caches in the same book folder. The version in the
            // name makes a new image miss the cache.
            String localFileName = book.image.getId() + "_" + "thumbnail" + "_" + "v"
                    + book.image.getVersion() + "." + book.image.getImageType();

            File imageFile = new File(localDirPath + localFileName);
            // A cache hit is decoded on the binding thread and faded in, with no request made.
            if (imageFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                holder.ivBook.setAnimation(animation);
                holder.ivBook.setImageBitmap(bitmap);
            } else {
                // Downloads into the cache path, so later binds of this book read the file
                // instead.
                AndroidNetworking.download(remoteLink, localDirPath, localFileName)
                        .setTag("downloadImage_" + localFileName).setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                        .addHeaders("device_uid", sessionManager.deviceId)
                        .build().setDownloadProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalBytes) {

                            }
                        })
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // The identity check skips painting if the row was rebound to a
                                // different book while the download ran.
                                if (holder.ivBook.getTag() != book) return;
                                File downloadedFile = new File(localDirPath + localFileName);
                                if (downloadedFile.exists()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(downloadedFile.getAbsolutePath());
                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                    holder.ivBook.setAnimation(animation);
                                    holder.ivBook.setImageBitmap(bitmap);
                                }
                            }

                            // On failure the row keeps its cleared image.
                            @Override
                            public void onError(ANError error) {

                            }
                        });
            }
        }
        holder.tvAuthor.setText(Utils.isNullOrEmpty(book.author) ? "" : book.author);
        holder.tvAudioDuration.setText(book.duration + " " + context.getString(R.string.minute_1));
        holder.tvBookName.setText(Utils.isNullOrEmpty(book.title) ? "" : book.title);
        // Chapter-based percentage truncated to int, for example chapter 3 of 12 gives 25 and
        // chapter 1 of 3 gives 33. A null currentChapter counts as not started.
        int progress = book.currentChapter == null ? 0 : (int) (book.currentChapter.intValue() * 100.0F / book.chapterTotal);
        holder.progressReading.setProgress(progress);
        // The icon only reflects isFavorite. Toggling it is left to the listener, which receives
        // the row position.
        if (!book.isFavorite) {
            holder.ivFavoriteBook.setImageResource(R.drawable.icon_favorite_book_deactive);
        } else {
            holder.ivFavoriteBook.setImageResource(R.drawable.icon_favorite_book_active);
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Keeps the given list itself, not a copy, then rebinds all rows.
     */
    public void changeData(List<Book> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivBook, ivFavoriteBook, ivShare;
        public TextView tvBookName, tvAuthor, tvAudioDuration;
        public View vAlpha;
        public ProgressBar progressReading;

        public ViewHolder(View itemView) {
            super(itemView);

            ivBook = itemView.findViewById(R.id.image_book);
            ivFavoriteBook = itemView.findViewById(R.id.iv_add_favorite);
            ivShare = itemView.findViewById(R.id.ivShare);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvAuthor = itemView.findViewById(R.id.tv_book_author);
            tvAudioDuration = itemView.findViewById(R.id.tv_book_duration);
            vAlpha = itemView.findViewById(R.id.v_alpha);
            progressReading = itemView.findViewById(R.id.progressReading);

            itemView.setOnClickListener(view -> {
                // Ignores taps on a row that is being removed or is awaiting layout, when there is
                // no valid index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Reads the book from the current list at tap time, so it follows any list swapped
                // in by changeData.
                listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_BOOK, null, books.get(getAdapterPosition()));
            });

            ivFavoriteBook.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Sends the position only, so the receiver finds the book in its own copy of the
                // list.
                listener.onEvent(Constants.ACTION_CLICK_ON_FAVORITE_BOOK, null, getAdapterPosition());
            });

            // Share does not depend on the row, so it sends no position or data and needs no
            // position check.
            ivShare.setOnClickListener(view -> listener.onEvent(Constants.ACTION_CLICK_SHARE_APP, null, null));
        }
    }
}
