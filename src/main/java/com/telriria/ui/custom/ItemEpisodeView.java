/*
 * A list row view for one podcast episode: it inflates its layout, shows the episode's title,
 * author, number, length and listening progress, and forwards play/pause and download taps to a
 * listener as an event carrying the podcast and episode. setData supplies the listener, host
 * activity, context and session and subscribes to the activity's playback LiveData, so it must run
 * before taps, image loading or playback events arrive; loadData binds the models shown. The
 * playback observers match the activity's current episode to the bound one by series id and
 * episode id, then update the icon, seek position and progress bar. loadImage reads the cover from
 * a local file cache, downloading it there first when absent.
 */
package com.telriria.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.EpisodeModel;
import com.telriria.data.model.PodcastModel;
import com.telriria.di.module.NetworkModule;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.HashMap;

public class ItemEpisodeView extends ConstraintLayout {
    @BindView(R.id.cvEpisode)
    CardView cvEpisode;
    @BindView(R.id.ivEpisode)
    RoundedImageView ivEpisode;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvEpisode)
    TextView tvEpisode;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.pbTimeListen)
    LinearProgressIndicator pbTimeListen;
    @BindView(R.id.ivDownload)
    ImageView ivDownload;
    @BindView(R.id.ivPlayPause)
    ImageView ivPlayPause;
    /**
     * Set by loadData and null until then, which every playback observer checks before acting.
     */
    private EpisodeModel episodeModel;
    private PodcastModel podcastModel;
    private OnEventControlListener listener;
    /**
     * Host activity whose player state is queried and whose LiveData is observed; set by setData.
     */
    private BaseActivity mActivity;
    private Context context;
    private SessionManager sessionManager;

    /**
     * Inflates the row layout into this view itself and binds the annotated fields, then attaches
     * click handlers; the models and listener are still null here, so the handlers read them only
     * when a tap happens.
     */
    public ItemEpisodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_episode_podcast, this);
        ButterKnife.bind(this, view);

        initEvents();
    }

    /**
     * Each call subscribes a new set of observers to the activity's LiveData, using getContext()
     * as lifecycle owner, so this view's context must be a LifecycleOwner.
     */
    public void setData(OnEventControlListener listener, BaseActivity mActivity, Context context, SessionManager sessionManager) {
        this.listener = listener;
        this.mActivity = mActivity;
        this.context = context;
        this.sessionManager = sessionManager;

        initObserve();
    }

    /**
     * Both handlers build a map keyed "podcast" and "episode" from the models current at tap time
     * and pass no view; the listener must be set by setData before any tap.
     */
    private void initEvents() {
        ivPlayPause.setOnClickListener(view -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("podcast", podcastModel);
            data.put("episode", episodeModel);
            listener.onEvent(Constants.ACTION_CLICK_BUTTON_PLAY_PAUSE_EPISODE, null, data);
        });

        ivDownload.setOnClickListener(view -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("podcast", podcastModel);
            data.put("episode", episodeModel);
            listener.onEvent(Constants.ACTION_CLICK_BUTTON_DOWNLOAD_EPISODE, null, data);
        });
    }

    private void initObserve() {
        /**
         * audio
         * */
        mActivity.onPlayMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            // Only episode audio concerns this row, and only when the activity's current episode
            // has the same series id and episode id; a match resumes playback from this episode's
            // saved tracking time.
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episodeModel != null) {
                EpisodeModel episodeReading = mActivity.getEpisodeReading();

                if (episodeReading.getSeriesId().equals(episodeModel.getSeriesId()) && (episodeReading.getEpisodeId() == episodeModel.getEpisodeId())) {
                    mActivity.seekToPlayer((int) episodeModel.getTrackingTime());
                    updateViewPlayPause();
                }
            }
        });

        // On pause the icon and playing flag are refreshed from the player's state, for the
        // matching row only.
        mActivity.onPauseMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episodeModel != null) {
                EpisodeModel episodeReading = mActivity.getEpisodeReading();

                if (episodeReading.getSeriesId().equals(episodeModel.getSeriesId()) && (episodeReading.getEpisodeId() == episodeModel.getEpisodeId())) {
                    updateViewPlayPause();
                }
            }
        });

        // On completion the matching row rewinds the player to the start and shows the play icon.
        mActivity.onCompletePlayer.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episodeModel != null) {
                EpisodeModel episodeReading = mActivity.getEpisodeReading();

                if (episodeReading.getSeriesId().equals(episodeModel.getSeriesId()) && (episodeReading.getEpisodeId() == episodeModel.getEpisodeId())) {
                    mActivity.seekToPlayer(0);
                    ivPlayPause.setImageResource(R.drawable.icon_play_podcast);
                }
            }
        });

        // Unlike the other handlers, stop does not check which episode is current: every bound row
        // that sees episode audio rewinds the player, clears its playing flag and shows the play
        // icon.
        mActivity.onStopMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episodeModel != null) {
                mActivity.seekToPlayer(0);
                episodeModel.setPlayingAudio(false);
                ivPlayPause.setImageResource(R.drawable.icon_play_podcast);
            }
        });

        // Each tick is handled on the UI thread; with no current episode the row resets to play,
        // otherwise the matching row, while audio plays, stores the player position in both the
        // activity and the model and redraws its progress bar.
        mActivity.onTickMedia.observe((LifecycleOwner) getContext(), aBoolean -> {
            mActivity.runOnUiThread(() -> {
                if (mActivity.getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episodeModel != null) {
                    EpisodeModel episodeReading = mActivity.getEpisodeReading();
                    if (episodeReading == null) {
                        episodeModel.setPlayingAudio(false);
                        ivPlayPause.setImageResource(R.drawable.icon_play_podcast);
                        return;
                    }

                    if (episodeReading.getSeriesId().equals(episodeModel.getSeriesId()) && (episodeReading.getEpisodeId() == episodeModel.getEpisodeId())) {
                        if (mActivity.isMediaPlaying()) {
                            int currentPosition = mActivity.getCurrentPosition();
                            mActivity.setDurationPlaying(currentPosition);

                            episodeModel.setTrackingTime(currentPosition);

                            updateAudioProgress();
                        }
                    }
                }
            });
        });
    }

    /**
     * Copies the player's playing state into the model so loadData shows the same icon when the
     * row is bound again; with no model bound it shows play.
     */
    public void updateViewPlayPause() {
        if (episodeModel != null) {
            episodeModel.setPlayingAudio(mActivity.isMediaPlaying());

            if (mActivity.isMediaPlaying()) {
                ivPlayPause.setImageResource(R.drawable.icon_pause_podcast);
            } else {
                ivPlayPause.setImageResource(R.drawable.icon_play_podcast);
            }
        } else {
            ivPlayPause.setImageResource(R.drawable.icon_play_podcast);
        }
    }

    /**
     * Progress is a percent of the audio duration, both converted from milliseconds to seconds
     * first: 90000 ms tracked of a 300000 ms track gives 90 * 100 / 300 = 30. With zero tracking
     * time the bar is left unchanged.
     */
    public void updateAudioProgress() {
        if (episodeModel.getTrackingTime() > 0) {
            pbTimeListen.setMax(100);
            int progress = (int) ((episodeModel.getTrackingTime() / 1000) * 100 / (episodeModel.getAudio().getDuration() / 1000));

            pbTimeListen.setProgress(progress);
        }
    }

    /**
     * Stores the models read by the click handlers and observers, then fills the text; a null or
     * empty title or author shows as empty text.
     */
    public void loadData(EpisodeModel mEpisodeModel, PodcastModel mPodcastModel) {
        episodeModel = mEpisodeModel;
        podcastModel = mPodcastModel;

        tvTitle.setText(!Utils.isNullOrEmpty(mEpisodeModel.getTitle()) ? mEpisodeModel.getTitle() : "");
        tvAuthor.setText(!Utils.isNullOrEmpty(mEpisodeModel.getAuthor()) ? mEpisodeModel.getAuthor() : "");
        tvEpisode.setText("Episode " + mEpisodeModel.getEpisodeId());
        // Whole minutes, truncated: a duration of 185000 ms gives 185 / 60 = 3.
        long time = ((mEpisodeModel.getDuration() / 1000) / 60);
        tvMinute.setText(time + " ph\u00fat");
        // The icon follows the model's own playing flag, which updateViewPlayPause and the stop
        // handler keep current.
        ivPlayPause.setImageResource(mEpisodeModel.isPlayingAudio() ? R.drawable.icon_pause_podcast : R.drawable.icon_play_podcast);

        updateAudioProgress();
    }

    /**
     * Needs context and sessionManager from setData; without an image or image id nothing is shown
     * or changed.
     */
    public void loadImage(EpisodeModel episodeModel) {
        if (episodeModel.getImage() == null || episodeModel.getImage().getId() == null) {
            return;
        }

        String uri = NetworkModule.providerUrlBase() + "image/" + episodeModel.getImage().getId();
        // Cached files sit under the app's files directory per series, named by image id, version
        // and type, so a new version is stored as a new file and downloaded again.
        String mFolder = context.getFilesDir().getPath() + "/images/" + episodeModel.getSeriesId() + "/";
        String fileName = episodeModel.getImage().getId() + "_v" + episodeModel.getImage().getVersion() + "." + episodeModel.getImage().getImageType();
        File file = new File(mFolder + fileName);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

            Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
            ivEpisode.setAnimation(mAnimation);
            ivEpisode.setImageBitmap(bitmap);
            episodeModel.setLoadImageSuccess(true);
        } else {
            // The request sends the session's bearer token and device id, and its tag includes the
            // file name.
            AndroidNetworking.download(uri, mFolder, fileName).setTag("downloadImage_" + fileName)
                    .setPriority(Priority.MEDIUM)
                    .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                    .addHeaders("device_uid", sessionManager.deviceId)
                    .build()
                    .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    })
                    .startDownload(new DownloadListener() {
                        // The file is checked again before decoding, and success is flagged on the
                        // model passed to loadImage, which need not be the bound one.
                        @Override
                        public void onDownloadComplete() {
                            File file = new File(mFolder + fileName);
                            if (file.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
                                ivEpisode.setAnimation(mAnimation);
                                ivEpisode.setImageBitmap(bitmap);

                                episodeModel.setLoadImageSuccess(true);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            // A failed download only clears the flag; the image view keeps
                            // whatever it showed.
                            episodeModel.setLoadImageSuccess(false);
                        }
                    });
        }
    }
}
