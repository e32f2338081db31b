/*
 * A full-height bottom sheet that controls book audio through the host activity's player. It shows
 * the cover, title, author, seek bar, elapsed and total time, speed, play/pause, 15-second jumps,
 * favorite and share. It observes the activity's player LiveData and reacts only when the
 * activity's audio type is TYPE_BOOK, and each tick refreshes the seek bar and times. The book it
 * displays is the activity's current reading book, read in initStateUI. Cover and audio files are
 * cached under the app files directory by book id and downloaded when missing. dismiss removes
 * every observer that initViewModel registered.
 */
package com.telriria.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telriria.R;
import com.telriria.core.ui.BaseBottomSheetDialogFragment;
import com.telriria.data.model.Book;
import com.telriria.di.module.NetworkModule;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AudioBookViewModel;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.Utils;

import java.io.File;

public class AudioBookFragment extends BaseBottomSheetDialogFragment {
    @BindView(R.id.ivBook)
    ImageView ivBook;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.ivPlayPauseAudio)
    ImageView ivPlayPauseAudio;
    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.seekBarTime)
    SeekBar seekBarTime;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvDurationTime)
    TextView tvDurationTime;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    public static final String TAG = "AudioBookFragment";
    private AudioBookViewModel audioBookViewModel;
    /**
     * book holds what newInstance received, while everything displayed, favorited or played here
     * goes through bookReading, taken from the activity in initStateUI.
     */
    private Book book, bookReading;
    /**
     * The seek target in whole seconds picked while dragging; it is multiplied by 1000 before it
     * reaches the player.
     */
    private int currentTimeChange = 0;

    public static AudioBookFragment newInstance(Book book) {
        AudioBookFragment fragment = new AudioBookFragment();
        fragment.book = book;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_audio_book;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing runs once the dialog is shown, when its design_bottom_sheet container can be
        // looked up.
        dialog.setOnShowListener((o) -> {
            BottomSheetDialog d = (BottomSheetDialog) o;
            setupFullHeight(d);
        });
        return dialog;
    }

    /**
     * Stretches the sheet to the display height in pixels and opens it expanded. Dragging is
     * disabled so it cannot be swiped down. setFitToContents(false) lets the expanded state fill
     * the parent instead of shrinking to the content height.
     */
    private void setupFullHeight(BottomSheetDialog d) {
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // root is this fragment's inflated view, so its parent is the sheet container whose
        // behavior is changed.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) root.getParent());
        ViewGroup.LayoutParams layoutParams = null;
        if (bottomSheet != null) {
            layoutParams = bottomSheet.getLayoutParams();
        }

        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(false);
        behavior.setFitToContents(false);
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        audioBookViewModel = new ViewModelProvider(this, viewModelProvider).get(AudioBookViewModel.class);
        audioBookViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        audioBookViewModel.isLogoutRequired.observe(this, isLogoutRequired -> {
            if (isLogoutRequired) {
            }
        });
        audioBookViewModel.idMessage.observe(this, message -> {
            // idMessage carries a string resource id; null and 0 both mean there is no message to
            // show.
            if (message != null && message != 0) {
                new DialogMessage(getString(message))
                        .open(mActivity.getSupportFragmentManager());
            }
        });

        audioBookViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message)
                        .open(mActivity.getSupportFragmentManager());
            }
        });

        // The favorite flag flips only after the view model reports success, so the icon follows
        // the server result; false leaves both unchanged.
        audioBookViewModel.isUpdateFavoriteSuccess.observe(this, isUpdateSuccess -> {
            if (isUpdateSuccess) {
                bookReading.isFavorite = !bookReading.isFavorite;
                reloadFavoriteIcon();
            }
        });

        mActivity.onStartPlayer.observe(this, isStart -> {
        });

        mActivity.onPlayMedia.observe(this, isPlay -> {
            // The TYPE_BOOK guard keeps this screen from reacting when the shared player is
            // running another kind of audio.
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                updateViewPlayPause();
            }
        });

        // On stop, the position is reset to 0 before updateViews, so the seek bar and labels
        // redraw from the start; the play icon is then set explicitly.
        mActivity.onStopMedia.observe(this, isStop -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                tvCurrentTime.setText("00:00");
                mActivity.seekToPlayer(0);
                updateViews();
                ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio_screen);
            }
        });

        mActivity.onPauseMedia.observe(this, pause -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                updateViewPlayPause();
            }
        });

        // On completion, only the time label, player position and icon are reset; updateViews is
        // not called here.
        mActivity.onCompletePlayer.observe(this, complete -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                tvCurrentTime.setText("00:00");
                mActivity.seekToPlayer(0);
                ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio_screen);
            }
        });

        // Works only while media is playing. It stores the player's current position via
        // setDurationPlaying and then redraws through updateViews. Because paused playback skips
        // this, a drag that pauses the player is not overridden by ticks.
        mActivity.onTickMedia.observe(this, tick -> {
            mActivity.runOnUiThread(() -> {
                if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                    if (mActivity.isMediaPlaying()) {
                        int duration = mActivity.getCurrentPosition();
                        mActivity.setDurationPlaying(duration);
                        updateViews();
                    }
                }
            });
        });

        // On a playback error, the cached audio for the activity's current book is deleted and
        // playback restarts. With the file gone, playCurrentBook takes its download branch.
        mActivity.onErrorPlayMedia.observe(this, error -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_BOOK) {
                Book currentPlayBook = mActivity.getBookReading();
                removeAudioCurrentBook(currentPlayBook);
                playCurrentBook(currentPlayBook);
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // If the activity has no reading book, nothing is filled in, and the seek bar listener is
        // not attached either.
        bookReading = mActivity.getBookReading();
        if (bookReading != null) {
            // Books with image metadata go through the file cache in loadImage; books without it
            // get the placeholder at original size in ARGB_8888.
            if (bookReading.image != null) {
                loadImage();
            } else {
                Glide.with(mActivity).load(R.drawable.img_place_holder)
                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                .format(DecodeFormat.PREFER_ARGB_8888))
                        .into(ivBook);
            }

            reloadFavoriteIcon();
            initEvents();
            tvAuthor.setText(bookReading.author);
            tvBookName.setText(bookReading.title);
        }
    }

    private void initEvents() {
        seekBarTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here, because updateViews' own setProgress calls
                // also trigger this callback with fromUser false. Progress is in seconds, so 95 is
                // shown as getTimeText(95000).
                if (fromUser) {
                    currentTimeChange = progress;
                    tvCurrentTime.setText(Utils.getTimeText(currentTimeChange * 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing during the drag stops tick updates, which run only while playing, from
                // moving the thumb under the finger.
                mActivity.pausePlayer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the chosen seconds are stored in milliseconds (for example 95
                // becomes 95000) before the player resumes.
                mActivity.setDurationPlaying(currentTimeChange * 1000);
                mActivity.resumePlayer();
            }
        });
    }

    /**
     * The seek bar works in whole seconds: max is the full duration / 1000 and progress is the
     * position / 1000. For example, 61500 of 300000 ms gives progress 61 of max 300, while the
     * labels use the full millisecond values.
     */
    private void updateViews() {
        int duration = mActivity.getDurationPlay();
        int full_duration = mActivity.getDuration();
        seekBarTime.setMax(full_duration / 1000);
        seekBarTime.setPressed(true);
        seekBarTime.setProgress((duration / 1000));
        tvCurrentTime.setText(Utils.getTimeText(duration));
        tvDurationTime.setText(Utils.getTimeText(full_duration));
        float playSpeed = mActivity.getPlaySpeed();
        // Float concatenation gives labels like "1.0x" for 1f and "1.25x" for 1.25f, matching the
        // strings clickOnSpeed compares against.
        tvSpeed.setText(playSpeed + "x");

        updateViewPlayPause();
    }

    private void reloadFavoriteIcon() {
        if (!bookReading.isFavorite) {
            ivFavorite.setImageResource(R.drawable.icon_favorite_book_deactive);
        } else {
            ivFavorite.setImageResource(R.drawable.icon_favorite_book_active);
        }
    }

    @OnClick(2131296590)
    public void clickOnArrowDown() {
        dismiss();
    }

    @OnClick(R.id.ivShare)
    public void clickOnShareApp() {
        mActivity.shareApp();
    }

    /**
     * Opens the reading screen for the same bookReading in container_main, then closes this sheet.
     */
    @OnClick(2131296619)
    public void clickOnReadingBook() {
        Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, ReadingBookFragment.newInstance(bookReading), null, true);
        dismiss();
    }

    /**
     * Adds 15000 ms to the stored position and clamps the player seek at the total duration. For
     * example, 290000 of 300000 becomes 305000, so the player seeks to 300000.
     */
    @OnClick(R.id.ivGoTo15)
    public void clickOnGoTo15() {
        int duration = mActivity.getDurationPlay();
        duration += 15 * 1000;

        if (duration >= mActivity.getDuration()) {
            mActivity.seekToPlayer(mActivity.getDuration());
            seekBarTime.setProgress(mActivity.getDuration());
        } else {
            seekBarTime.setProgress((duration / 1000));
            mActivity.seekToPlayer(duration);
        }
    }

    /**
     * Subtracts 15000 ms and clamps at 0. For example, 10000 gives 0, exactly 15000 also gives 0,
     * and 40000 gives 25000 with progress 25.
     */
    @OnClick(R.id.ivGoBack15)
    public void clickOnGoBack15() {
        int duration = mActivity.getDurationPlay();
        if ((duration) - 15 * 1000 <= 0) {
            mActivity.seekToPlayer(0);
            seekBarTime.setProgress((0));
        } else {
            duration -= 15 * 1000;
            seekBarTime.setProgress((duration / 1000));
            mActivity.seekToPlayer(duration);
        }
    }

    @OnClick(R.id.ivPlayPauseAudio)
    public void clickOnPlayPause() {
        // Only the player is toggled here; the icon change is left to the onPlayMedia and
        // onPauseMedia observers.
        if (mActivity.isMediaPlaying()) {
            mActivity.pausePlayer();
        } else {
            mActivity.resumePlayer();
        }
    }

    public void updateViewPlayPause() {
        if (mActivity.isMediaPlaying()) {
            ivPlayPauseAudio.setImageResource(R.drawable.icon_pause_audio_screen);
        } else {
            ivPlayPauseAudio.setImageResource(R.drawable.icon_play_audio_screen);
        }
    }

    @OnClick(R.id.tvSpeed)
    public void clickOnSpeed() {
        // Playback speed needs API 23 (Build.VERSION_CODES.M); below that, only an explanatory
        // message is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The label text is the state: 1.0x → 1.25x → 1.5x → 2.0x → 1.0x. Any other text, such
            // as an empty label before the first updateViews, resets to 1.0x.
            if (tvSpeed.getText().toString().equals("1.0x")) {
                tvSpeed.setText("1.25x");
                mActivity.setPlaySpeed(1.25f);
            } else if (tvSpeed.getText().toString().equals("1.25x")) {
                tvSpeed.setText("1.5x");
                mActivity.setPlaySpeed(1.5f);
            } else if (tvSpeed.getText().toString().equals("1.5x")) {
                tvSpeed.setText("2.0x");
                mActivity.setPlaySpeed(2f);
            } else {
                tvSpeed.setText("1.0x");
                mActivity.setPlaySpeed(1f);
            }
        } else {
            audioBookViewModel.idMessage.postValue(R.string.feature_play_back_speed_error_api_23);
        }
    }

    @OnClick(R.id.ivFavorite)
    void clickOnFavorite() {
        processUpdateFavoriteBook(bookReading);
    }

    private void processUpdateFavoriteBook(Book book) {
        // Favoriting requires a non-empty access token, a user model and a non-empty user id; a
        // guest is sent to sign-up instead.
        if (!Utils.isNullOrEmpty(audioBookViewModel.sessionManager.accessToken) && audioBookViewModel.sessionManager.userModel != null && !Utils.isNullOrEmpty(audioBookViewModel.sessionManager.userModel.getId())) {
            audioBookViewModel.updateFavoriteBook(book);
        } else {
            gotoSignUp();
        }
    }

    /**
     * The sheet is dismissed first, then AuthActivity is pushed with KEY_TYPE set to 1.
     */
    void gotoSignUp() {
        dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    @OnClick(R.id.ivShare)
    void clickOnShare() {
        mActivity.shareApp();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Observers are removed right away on dismiss, instead of when the lifecycle reaches
     * destroyed, so later player events no longer update this sheet's views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        audioBookViewModel.isLoading.removeObservers(this);
        audioBookViewModel.isLogoutRequired.removeObservers(this);
        audioBookViewModel.idMessage.removeObservers(this);
        audioBookViewModel.message.removeObservers(this);
        audioBookViewModel.isUpdateFavoriteSuccess.removeObservers(this);
        mActivity.onStartPlayer.removeObservers(this);
        mActivity.onPlayMedia.removeObservers(this);
        mActivity.onStopMedia.removeObservers(this);
        mActivity.onPauseMedia.removeObservers(this);
        mActivity.onCompletePlayer.removeObservers(this);
        mActivity.onTickMedia.removeObservers(this);
        mActivity.onErrorPlayMedia.removeObservers(this);
    }

    /**
     * Audio is cached at filesDir/audio/<bookId>/<audioId>.mpeg; for example, book 12 with audio 7
     * maps to audio/12/7.mpeg. An existing file plays directly. Otherwise it is fetched from
     * book/<bookId>/audio/<audioId> on the base URL and played once it is saved. A book without
     * audio only posts a message.
     */
    private void playCurrentBook(Book currentBook) {
        if (currentBook.audio != null && currentBook.audio.id != null) {

            String dirPath = mActivity.getFilesDir().getPath() + "/audio/" + currentBook.getId() + "/";
            String fileName = currentBook.audio.getId() + ".mpeg";
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                mActivity.playAudio(file, currentBook);
            } else {
                String url = NetworkModule.providerUrlBase() + "book/" + currentBook.getId() + "/audio/" + currentBook.audio.getId();

                // postValue is used because it may be called from whichever thread the download
                // callbacks run on.
                mActivity.downloadAndPlayAudio(url, dirPath, fileName, audioBookViewModel.sessionManager, new DownloadListener() {
                    @Override
                    public void onStartDownload() {
                        audioBookViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        audioBookViewModel.isLoading.postValue(false);
                        //play again
                        File fileAfterDownload = new File(dirPath + fileName);
                        mActivity.playAudio(fileAfterDownload, currentBook);
                    }

                    @Override
                    public void onDownloadFailed(Throwable error) {
                        audioBookViewModel.isLoading.postValue(false);
                        // An exception with a null or empty message falls back to the
                        // default_error string.
                        audioBookViewModel.message.postValue(!Utils.isNullOrEmpty(error.getMessage()) ?
                                error.getMessage() : mActivity.getString(R.string.default_error));
                    }
                });
            }
        } else {
            audioBookViewModel.idMessage.postValue(R.string.book_listening_have_not_audio);
        }
    }

    private void removeAudioCurrentBook(Book currentBook) {
        // Uses the same path layout as playCurrentBook, so it deletes exactly the file that
        // playback reads. A null book or missing audio does nothing.
        if (currentBook != null && currentBook.audio != null && currentBook.audio.id != null) {

            String dirPath = mActivity.getFilesDir().getPath() + "/audio/" + currentBook.getId() + "/";
            String fileName = currentBook.audio.getId() + ".mpeg";
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    /**
     * The cache name includes the image version and type, so id 5, version 2, type jpg becomes
     * images/<bookId>/5_full_v2.jpg, and a new version downloads to a new name. The download sends
     * the session's bearer token and device id as headers, and its tag is unique per file name.
     */
    private void loadImage() {
        //nếu không tồn tại thì gọi hàm này
        String urlGallery = NetworkModule.providerUrlBase() + "book/" + bookReading.getId() + "/image/" + bookReading.image.getId();

        String dirPath = mActivity.getFilesDir().getPath() + "/images/" + bookReading.getId() + "/";
        String fileName = bookReading.image.getId() + "_full_v" + bookReading.image.getVersion() + "." + bookReading.image.getImageType();

        File file = new File(dirPath + fileName);
        if (file.exists()) {
            Bitmap bmImg = BitmapFactory.decodeFile(file.getAbsolutePath());
            ivBook.setImageBitmap(bmImg);
        } else {
            AndroidNetworking.download(urlGallery, dirPath, fileName)
                    .setTag("downloadImage_" + fileName)
                    .setPriority(Priority.MEDIUM)
                    .addHeaders("Authorization", "Bearer " + audioBookViewModel.sessionManager.accessToken)
                    .addHeaders("device_uid", audioBookViewModel.sessionManager.deviceId)
                    .build()
                    .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    })
                    .startDownload(new com.androidnetworking.interfaces.DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            File file = new File(dirPath + fileName);
                            // Existence is checked again after completion; if no file was written,
                            // the placeholder is shown.
                            if (file.exists()) {
                                Bitmap bmImg = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ivBook.setImageBitmap(bmImg);
                            } else {
                                Glide.with(mActivity).load(R.drawable.img_place_holder)
                                        .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                                .format(DecodeFormat.PREFER_ARGB_8888))
                                        .placeholder(R.drawable.img_place_holder)
                                        .into(ivBook);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // A failed download shows the same placeholder as a book without image
                            // metadata.
                            Glide.with(mActivity).load(R.drawable.img_place_holder)
                                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL)
                                            .format(DecodeFormat.PREFER_ARGB_8888))
                                    .placeholder(R.drawable.img_place_holder)
                                    .into(ivBook);
                        }
                    });
        }
    }

    /**
     * The empty handler makes its view clickable, so taps there are consumed without any action.
     */
    @OnClick(2131296537)
    void doNot() {

    }
}
