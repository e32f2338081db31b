/*
 * Shows a list of books in RecyclerView rows and reports row and bookmark-button taps to an
 * OnEventControlListener. The ratio setters must be called before rows are created, because each
 * ViewHolder copies those values into its AspectRatioLayout when it is built. Binding fills the
 * text, the bookmark icon and a tinted overlay. It loads the thumbnail from a cached file under
 * the app's files directory, or downloads it first using the token and device id from the
 * SessionManager. That means setSessionManager must be called before binding any book whose
 * thumbnail is not cached yet. changeData replaces the whole list and redraws every row.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class BookHomeItemAdapter extends RecyclerView.Adapter<BookHomeItemAdapter.ViewHolder> {
    /**
     * Tap mode: the four set methods turn on exactly one of these flags, and it picks which
     * bookmark action code is sent. If none is set, the plain bookmark action is used.
     */
    private boolean isNewest = false;
    private boolean isTrend = false;
    private boolean isDaily = false;
    private boolean isSelection = false;
    private OnEventControlListener listener;
    /**
     * Owned by the adapter; changeData copies into it instead of storing the caller's list.
     */
    final List<Book> books;
    SessionManager sessionManager;

    /**
     * Read only inside the ViewHolder constructor, so rows already created keep their old sizes
     * after these change.
     */
    private float ratioWidthOfRoot;
    private float widthRatio;
    private float heightRatio;

    ColorMatrixColorFilter filter;
    Context context;
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AspectRatioLayout arlLayout;
        public ImageView ivBook;
        public ImageView ivAddBook;
        public TextView tvBookName;
        public TextView tvAuthor;
        public TextView tvAudioDuration;
        public View vAlpha;

        public ViewHolder(View view) {
            super(view);
            arlLayout = view.findViewById(R.id.arl_layout);
            arlLayout.setWidthRatioOfParent(ratioWidthOfRoot);
            arlLayout.setAspectRatio(widthRatio, heightRatio);
            ivBook = view.findViewById(R.id.image_book);
            ivAddBook = view.findViewById(R.id.btn_add_book);
            tvBookName = view.findViewById(R.id.tv_book_name);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvAudioDuration = view.findViewById(R.id.tv_audio_duration);
            vAlpha = view.findViewById(R.id.v_alpha);

            view.setOnClickListener(v -> {
                // A row that is being removed or re-laid-out has no position, and books.get would
                // fail for it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Row taps send the Book itself, while bookmark taps below send only its position.
                listener.onEvent(Constants.ACTION_CLICK_ON_ITEM_BOOK, null, books.get(getAdapterPosition()));
            });
            ivAddBook.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if(isNewest) {
                    listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST, null, getAdapterPosition());
                } else if(isTrend) {
                    listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_TREND, null, getAdapterPosition());
                } else if(isDaily) {
                    listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_DAILY, null, getAdapterPosition());
                } else if(isSelection) {
                    listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION, null, getAdapterPosition());
                } else {
                    listener.onEvent(Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK, null, getAdapterPosition());
                }
            });
        }
    }

    public BookHomeItemAdapter(Context context, OnEventControlListener listener) {
        this.context = context;
        this.listener = listener;
        books = new ArrayList<>();
        // A saturation of 0 gives a grayscale color filter.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(matrix);
    }
    public void setNewest() {
        isNewest = true;
        isTrend = false;
        isDaily = false;
        isSelection = false;
    }

    public void setTrend() {
        isNewest = false;
        isTrend = true;
        isDaily = false;
        isSelection = false;
    }

    public void setDaily() {
        isNewest = false;
        isTrend = false;
        isDaily = true;
        isSelection = false;
    }

    public void setBookSelection() {
        isNewest = false;
        isTrend = false;
        isDaily = false;
        isSelection = true;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public BookHomeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_book, parent, false);
        return new BookHomeItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookHomeItemAdapter.ViewHolder holder, int position) {
        Book book = books.get(position);
        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.vAlpha.setBackgroundColor(Color.TRANSPARENT);
        Glide.with(context).clear(holder.ivBook);
        holder.ivBook.setTag(book);
        if(!Utils.isNullOrEmpty(book.bgColor)){
            // Prefix an alpha of 0x50 to the book's hex color
            String resultColor = book.bgColor.replace("#", "#50");
            holder.vAlpha.setBackgroundColor(Color.parseColor(resultColor));
        }
        if(book.image != null) {
            // For example, book id 12 and image id 7 give base + "book/12/image/7?size=thumbnail".
            String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId() + "?size=thumbnail";
            String path = context.getFilesDir().getPath() + "/images/" + book.getId()+ "/";
            // The image version is part of the name, so a new version misses the cache and is
            // downloaded again. For example, "7_thumbnail_v3.jpg" when the type is "jpg".
            String fileName = book.image.getId() + "_thumbnail_v" + book.image.getVersion() + "." + book.image.getImageType();
            File file = new File(path + fileName);

            // A cached file is shown without any network request.
            if(file.exists()) {
                Glide.with(context).load(file).placeholder(R.drawable.img_place_holder).into(holder.ivBook);
            } else {
                // The download writes straight to the cache path, so the next bind for this image
                // takes the file branch above.
                AndroidNetworking.download(url, path, fileName)
                        .setTag("downloadImage_" + fileName)
                        .setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                        .addHeaders("device_uid", sessionManager.deviceId)
                        .build()
                        .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                        }).startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Compares by reference against the Book stored at bind time, so a reused
                        // row that now shows another book ignores this result.
                        if (holder.ivBook.getTag() != book) return;
                        File downloadedFile = new File(path + fileName);
                        // Same path as downloadedFile; if completion is reported but no file
                        // exists, the placeholder is shown.
                        if (file.exists()) {
                            Glide.with(context).load(downloadedFile).placeholder(R.drawable.img_place_holder).into(holder.ivBook);
                        } else {
                            Glide.with(context).load(R.drawable.img_place_holder).placeholder(R.drawable.img_place_holder).into(holder.ivBook);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed download leaves no file, so binding this book again retries the
                        // download.
                        if (holder.ivBook.getTag() != book) return;
                        Glide.with(context).load(R.drawable.img_place_holder).placeholder(R.drawable.img_place_holder).into(holder.ivBook);
                    }
                });
            }
        }
        holder.tvAuthor.setText(!Utils.isNullOrEmpty(book.author)? book.author : "");
        // For example, a duration of 15 gives "15 " followed by the minute_1 string.
        holder.tvAudioDuration.setText(book.duration + " " + context.getString(R.string.minute_1));
        holder.tvBookName.setText(!Utils.isNullOrEmpty(book.title) ? book.title : "");
        // The icon is chosen from book.isBookmark on every bind, so a reused row never keeps the
        // previous book's icon.
        if(!book.isBookmark) {
            holder.ivAddBook.setImageResource(R.drawable.ic_empty_dark_mark);
        } else {
            holder.ivAddBook.setImageResource(R.drawable.ic_solid_dark_mark);
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public BookHomeItemAdapter setRatioWidthOfRoot(float ratioWidthOfRoot) {
        this.ratioWidthOfRoot = ratioWidthOfRoot;
        return this;
    }

    public BookHomeItemAdapter setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public BookHomeItemAdapter setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    public void changeData(List<Book> books) {
        // Clearing first means a full replacement, and notifyDataSetChanged then rebinds every
        // visible row.
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }
}
