/*
 * Footer bar for the book audio player: it shows the current book's cover, title and authors, a
 * progress bar and a play/pause control, all driven by state held on the BaseActivity. setData
 * stores the activity and session, draws once through reloadViews, and then subscribes to the
 * activity's play, pause, complete and tick LiveData so the control and progress stay current.
 * Events are acted on only when the activity's audio type is the book type. Covers are read from a
 * per-book folder in app storage and downloaded there with the session's credentials when absent.
 */
package com.telriria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.Book;
import com.telriria.di.module.NetworkModule;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.utils.SpannableObject;
import com.telriria.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ListenBookFooterView extends ConstraintLayout {

    @BindView(R.id.progressBarAudio)
    ProgressBar progressBarAudio;
    @BindView(R.id.ivBookAudio)
    ImageView ivBookAudio;
    @BindView(R.id.ivPlayPauseAudio)
    ImageView ivPlayPauseAudio;
    @BindView(R.id.tvReadingStatus)
    TextView tvReadingStatus;
    @BindView(R.id.tvBookReading)
    TextView tvBookReading;

    private WeakReference<Context> mContext;
    private BaseActivity mActivity;
    SessionManager sessionManager;

    public ListenBookFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = new WeakReference<>(context);
        ButterKnife.bind(this, View.inflate(context, R.layout.listen_book_footer_view, this));
    }

    /**
     * Call this after the view sits in a LifecycleOwner context. Each call registers a further set
     * of observers.
     */
    public void setData(BaseActivity mActivity, SessionManager sessionManager) {
        this.mActivity = mActivity;
        this.sessionManager = sessionManager;
        reloadViews();
        initObserve();
    }

    /**
     * The footer is shown only when the session holds an access token and the activity has a
     * current book. Without a token, any playing media is stopped and the footer is hidden. The
     * click listener is replaced on every call and opens the audio-book screen for the book read
     * here.
     */
    public void reloadViews() {
        Book bookAudio = mActivity.getBookReading();
        if (!Utils.isNullOrEmpty(sessionManager.accessToken)) {
            if (bookAudio != null) {
                setVisibility(VISIBLE);
                if (bookAudio.image != null) {
                    loadImage(bookAudio);
                }
                SpannableObject spannableObject = new SpannableObject(mActivity);
                spannableObject.addSpan(bookAudio.title + " | ", Color.parseColor("#000000"), R.font.bevietnam_bold, true);
                spannableObject.addSpan(bookAudio.getAuthorString(), Color.parseColor("#000000"), R.font.bevietnam_regular, true);
                tvBookReading.setText(spannableObject.getSpan());
                int timeCurrent = mActivity.getDurationPlay();
                // Progress is a percentage of total duration; for example, 30000 ms played of
                // 120000 ms gives 3000000 / 120000 = 25. The float cast keeps the multiplication
                // from overflowing int for long positions.
                int percent = (int) ((float) timeCurrent * 100 / mActivity.getDuration());
                progressBarAudio.setProgress(percent);
                if (mActivity.isMediaPlaying()) {
                    ivPlayPauseAudio.setImageResource(R.drawable.icon_pause_audio);
                    tvReadingStatus.setText(R.string.reading_1);
                } else {
                    ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio);
                    // While paused, a position of 0 separates a book that has not started from one
                    // paused partway through.
                    if (timeCurrent == 0){
                        tvReadingStatus.setText(R.string.not_yet_play);
                    }else {
                        tvReadingStatus.setText(R.string.pause);
                    }
                }
            } else {
                setVisibility(GONE);
            }
        } else {
            if (mActivity.isMediaPlaying()){
                mActivity.stopPlayer();
            }
            setVisibility(GONE);
        }
        setOnClickListener(view -> {
            mActivity.showAudioBookFragment(bookAudio);
        });
    }

    private void initObserve() {
        // audio type 0 is a book
        mActivity.onPlayMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                updateViewPlayPause();
            }
        });

        mActivity.onPauseMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                updateViewPlayPause();
            }
        });

        // On completion the player is rewound to the start so the next play begins at the
        // beginning; the status text is left unchanged.
        mActivity.onCompletePlayer.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                mActivity.seekToPlayer(0);
                ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio);
            }
        });

        // On each tick while a book is playing, this reads the player position, records it on the
        // activity through setDurationPlaying, and moves the progress bar. Ticks while paused
        // change nothing.
        mActivity.onTickMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            mActivity.runOnUiThread(() -> {
                if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                    if (mActivity.isMediaPlaying()) {
                        int timeCurrent = mActivity.getCurrentPosition();
                        mActivity.setDurationPlaying(timeCurrent);
                        int percent = (int) ((float) timeCurrent * 100 / mActivity.getDuration());
                        progressBarAudio.setProgress(percent);
                    }
                }
            });
        });
    }

    @OnClick(R.id.ivPlayPauseAudio)
    void onClickPlayOrPauseAudio() {
        if (mActivity.isMediaPlaying()) {
            mActivity.pausePlayer();
        } else {
            mActivity.resumePlayer();
        }
    }

    /**
     * Unlike reloadViews, this always shows the pause text when the player is not playing, even at
     * position 0.
     */
    public void updateViewPlayPause() {
        if (mActivity.isMediaPlaying()) {
            ivPlayPauseAudio.setImageResource(R.drawable.icon_pause_audio);
            tvReadingStatus.setText(R.string.reading_1);
        } else {
            ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio);
            tvReadingStatus.setText(R.string.pause);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void loadImage(Book book) {
        // The thumbnail URL and cache path are built from the book and image ids. The file name
        // carries the image version; for example, image 7, version 2 and type png give
        // 7_thumbnail_v2.png, so a newer version misses the cache and is fetched again.
        String urlImage = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId() + "?size=thumbnail";
        String dirPath = mActivity.getFilesDir().getPath() + "/images/" + book.getId() + "/";
        String fileName = book.image.getId() + "_thumbnail_v" + book.image.getVersion() + "." + book.image.getImageType();

        File file = new File(dirPath + fileName);
        if (file.exists()) {
            Bitmap mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
            ivBookAudio.setAnimation(animation);
            ivBookAudio.setImageBitmap(mBitmap);
        } else {
            // The request sends the session's bearer token and device id as headers, and its tag
            // is unique per file name.
            AndroidNetworking.download(urlImage, dirPath, fileName)
                    .setTag("downloadImage_" + fileName)
                    .setPriority(Priority.MEDIUM)
                    .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                    .addHeaders("device_uid", sessionManager.deviceId)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                        }
                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The file's existence is checked again before decoding. On error
                            // nothing changes and the view keeps its current image.
                            File downloadedFile = new File(dirPath + fileName);
                            if (downloadedFile.exists()) {
                                Bitmap downloadedBitmap = BitmapFactory.decodeFile(downloadedFile.getAbsolutePath());
                                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
                                ivBookAudio.setAnimation(animation);
                                ivBookAudio.setImageBitmap(downloadedBitmap);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                        }
                    });
        }
    }
}
