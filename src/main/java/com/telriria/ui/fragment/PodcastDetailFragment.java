/*
 * Shows one podcast as a vertical list and toggles episode playback when an episode's play/pause
 * event arrives. The list has an image row, then a details row, then one row per episode. The
 * podcast comes in through the arguments set by newInstance. Playback is delegated to mActivity,
 * which plays an episode from a per-series, per-episode folder under the app's files directory, or
 * downloads the file there first. After every play/pause click, each episode's playing flag is
 * rewritten and the whole list is refreshed. Loading, message and network-error states are
 * reported through LiveData on the view model, whose observers show a spinner or open dialogs.
 */
package com.telriria.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.EpisodeModel;
import com.telriria.data.model.ItemPodcastDetailView;
import com.telriria.data.model.PodcastModel;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.adapter.ListEpisodeAdapter;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.PodcastViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PodcastDetailFragment extends BaseFragment {

    /**
     * Assigned by PodcastDetailFragment_ViewBinding from the rvEpisode id in
     * fragment_podcast_detail.
     */
    @BindView(R.id.rvEpisode)
    RecyclerView rvEpisode;

    /**
     * Set by prepareData from the arguments. processClickPlayPauseEpisode reads its episode list,
     * so prepareData must have run before any play/pause event.
     */
    private PodcastModel podcastModel;
    private PodcastViewModel podcastViewModel;
    private ListEpisodeAdapter listEpisodeAdapter;

    /**
     * Flat row list handed to the adapter. The episode rows hold the same EpisodeModel objects as
     * podcastModel's list, so flags changed during click handling appear after
     * notifyDataSetChanged.
     */
    private List<ItemPodcastDetailView> listData;

    /**
     * The bundle key must match the one read in prepareData.
     */
    public static PodcastDetailFragment newInstance(PodcastModel podcastModel) {
        PodcastDetailFragment podcastFragment = new PodcastDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("podcastModel", podcastModel);
        podcastFragment.setArguments(bundle);
        return podcastFragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this fragment's ViewModelStore and built through the viewModelProvider
        // factory.
        podcastViewModel =
                new ViewModelProvider(this, viewModelProvider).get(PodcastViewModel.class);
        // Observers use the fragment as their lifecycle owner. LiveData delivers values only while
        // the fragment is at least started.
        podcastViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        podcastViewModel.isLogoutRequired.observe(this, aBoolean -> {
            if (aBoolean) {

            }
        });
        // Null and 0 both mean no message; any other value is treated as a string resource id.
        podcastViewModel.idMessage.observe(this, integer -> {
            if (integer != null && integer != 0) {
                new DialogMessage(getString(integer)).open(mActivity.getSupportFragmentManager());
            }
        });
        podcastViewModel.message.observe(this, s -> {
            if (s != null) {
                new DialogMessage(s).open(mActivity.getSupportFragmentManager());
            }
        });
        // The retry action in the network error dialog calls loadData, which here only runs the
        // base implementation.
        podcastViewModel.networkInvalid.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                new DialogErrorNetwork(this::loadData).open(mActivity.getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        prepareData();
        // initStateUI uses podcastViewModel here, so initViewModel must already have run.
        listEpisodeAdapter = new ListEpisodeAdapter(getContext(), this, listData, podcastViewModel.sessionManager, mActivity);
        rvEpisode.setHasFixedSize(false);
        // No item animator, so rows whose play state changes are redrawn without change
        // animations.
        rvEpisode.setItemAnimator(null);
        rvEpisode.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false));
        rvEpisode.setAdapter(listEpisodeAdapter);
    }

    private void prepareData() {
        // requireArguments throws if the fragment has no arguments. A null podcastModel would fail
        // at getImage just below.
        podcastModel = (PodcastModel) requireArguments().getSerializable("podcastModel");
        listData = new ArrayList<>();
        // Row order is fixed: the image is at position 0, details at 1, and episodes from 2 onward
        // in list order. An empty episode list leaves just the two header rows.
        listData.add(new ItemPodcastDetailView(
                ItemPodcastDetailView.ViewType.TYPE_IMAGE, podcastModel.getImage(),
                podcastModel, null));
        listData.add(new ItemPodcastDetailView(
                ItemPodcastDetailView.ViewType.TYPE_DETAIL_INFO, null,
                podcastModel, null));
        // The episode list must be non-null, because the for-each loop would throw on null.
        List<EpisodeModel> listEpisode = podcastModel.getListEpisode();
        for (EpisodeModel item : listEpisode) {
            listData.add(new ItemPodcastDetailView(
                    ItemPodcastDetailView.ViewType.TYPE_EPISODE, null,
                    podcastModel, item));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }


    @Override
    public void onEvent(int event, View view, Object object) {
        switch (event) {
            // play / pause an episode
            case Constants.ACTION_CLICK_BUTTON_PLAY_PAUSE_EPISODE:
                // The event object is expected to be a HashMap whose "episode" key holds the
                // tapped EpisodeModel.
                processClickPlayPauseEpisode((HashMap<String, Object>) object);
                break;
            case Constants.ACTION_CLICK_BUTTON_DOWNLOAD_EPISODE:
                showUnderConstruction();
                break;
        }
    }

    private void processClickPlayPauseEpisode(HashMap<String, Object> stringObjectHashMap) {
        // An episode matches when its seriesId is equal, compared null-safely, and its episodeId
        // compares equal with ==.
        EpisodeModel itemClickPlayPause = (EpisodeModel) stringObjectHashMap.get("episode");
        List<EpisodeModel> listEpisode = podcastModel.getListEpisode();
        // In a single pass, the matching episode is toggled and every non-matching episode has its
        // playing flag cleared. For example, tapping episode 3 while episode 5 plays clears 5's
        // flag in the else branch and starts 3.
        for (int i = 0; i < listEpisode.size(); i++ ) {
            EpisodeModel itemListEpisode = listEpisode.get(i);
            if (Objects.equals(itemListEpisode.getSeriesId(), itemClickPlayPause.getSeriesId())
                            && itemListEpisode.getEpisodeId() == itemClickPlayPause.getEpisodeId()) {
                // If the row is flagged as playing, the player is paused. Otherwise the player's
                // current episode decides. With none loaded, this episode starts. If the player
                // already holds this same episode, its real state is checked: paused resumes, and
                // playing pauses. This covers a row flag that has fallen out of step with the
                // player. Any other current episode is replaced by starting this one.
                if (itemListEpisode.isPlayingAudio()) {
                    mActivity.pausePlayer();
                    itemListEpisode.setPlayingAudio(false);
                } else {
                    EpisodeModel currentItemEpisode = mActivity.getEpisodeReading();
                    if (currentItemEpisode == null) {
                        itemListEpisode.setPlayingAudio(playCurrentEpisode(itemListEpisode));
                    } else {
                        if (Objects.equals(currentItemEpisode.getSeriesId(), itemListEpisode.getSeriesId())
                                && currentItemEpisode.getEpisodeId() == itemListEpisode.getEpisodeId()) {
                            if (!mActivity.isMediaPlaying()) {
                                mActivity.resumePlayer();
                                itemListEpisode.setPlayingAudio(true);
                            } else {
                                mActivity.pausePlayer();
                                itemListEpisode.setPlayingAudio(false);
                            }
                        } else {
                            itemListEpisode.setPlayingAudio(playCurrentEpisode(itemListEpisode));
                        }
                    }
                }
            } else {
                itemListEpisode.setPlayingAudio(false);
            }
        }
        // A full refresh is used because any number of rows may have changed their flag.
        listEpisodeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false with a message when the episode has no audio id. A true result means playback
     * started or a download began, not that audio is already sounding.
     */
    private boolean playCurrentEpisode(EpisodeModel itemListEpisode) {
        if (itemListEpisode.getAudio() == null
                || itemListEpisode.getAudio().id == null) {
            podcastViewModel.idMessage.postValue(R.string.episode_listening_have_not_audio);
            return false;
        }
        // Example: seriesId "s1", episodeId 7 and audio id "a9" give the file
        // <filesDir>/audio/s1/7/a9.mpeg. If that file exists, it is played without a download.
        String audioPath = mActivity.getFilesDir().getPath() + "/" + "audio" + "/"
                + itemListEpisode.getSeriesId() + "/" + itemListEpisode.getEpisodeId() + "/";
        String audioFileName = itemListEpisode.getAudio().getId() + ".mpeg";
        File audioFile = new File(audioPath + audioFileName);
        if (audioFile.exists()) {
            mActivity.playAudio(audioFile, itemListEpisode);
        } else {
            // The download is given the same folder and file name, and onDownloadSuccess plays the
            // file from that exact path.
            String audioUrl = NetworkModule.providerUrlBase() + "audios/"
                    + itemListEpisode.getAudio().getId();
            mActivity.downloadAndPlayAudio(audioUrl, audioPath, audioFileName,
                    podcastViewModel.sessionManager, new DownloadListener() {
                        @Override
                        public void onStartDownload() {
                            // postValue can be called from any thread, which fits callbacks that
                            // may not run on the main thread.
                            podcastViewModel.isLoading.postValue(true);
                        }

                        @Override
                        public void onDownloadSuccess() {
                            podcastViewModel.isLoading.postValue(false);
                            File file = new File(audioPath + audioFileName);
                            mActivity.playAudio(file, itemListEpisode);
                        }

                        @Override
                        public void onDownloadFailed(Throwable throwable) {
                            podcastViewModel.isLoading.postValue(false);
                            String errorMsg;
                            // The throwable's message is shown when it is non-empty; otherwise the
                            // default_error string is used.
                            if (!Utils.isNullOrEmpty(throwable.getMessage())) {
                                errorMsg = throwable.getMessage();
                            } else {
                                errorMsg = mActivity.getString(R.string.default_error);
                            }
                            podcastViewModel.message.postValue(errorMsg);
                        }

                    });
        }
        return true;
    }

    @Override
    protected int getLayout() {
        // This layout must contain rvEpisode, or binding throws.
        return R.layout.fragment_podcast_detail;
    }

}
