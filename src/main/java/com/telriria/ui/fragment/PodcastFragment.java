/*
 * Shows a swipe-refreshable list of podcasts and handles clicks on its rows. Data flows from
 * PodcastViewModel's LiveData fields: listPodcasts refills the adapter, isLoading drives the
 * loading indicator, and the message, idMessage and networkInvalid fields open dialogs. Clicks
 * come back through onEvent and either open a podcast's detail screen, toggle playback of one
 * episode, or show an under-construction notice. Playback uses the hosting activity's player: an
 * episode's audio is looked up in a per-episode folder under the app's files directory and is
 * downloaded first if that file is missing. The play marks on episodes are kept in step with the
 * player by hand, and the list is then redrawn.
 */
package com.telriria.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.EpisodeModel;
import com.telriria.data.model.PodcastModel;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.ListPodcastAdapter;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.PodcastViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PodcastFragment extends BaseFragment implements OnEventControlListener {
    @BindView(R.id.rvPodcast)
    RecyclerView rvPodcast;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list that adapter positions refer to; onEvent indexes into it and
     * processClickPlayPauseEpisode scans it, and each listPodcasts emission replaces it.
     */
    private List<PodcastModel> listPodcast = new ArrayList<>();
    private ListPodcastAdapter listPodcastAdapter;
    private PodcastViewModel podcastViewModel;
    /**
     * Makes onResume fetch the list only on the first resume of this instance, not each time the
     * fragment is shown again, for example when coming back from the detail screen.
     */
    private boolean isFirstLoad = true;

    public static PodcastFragment newInstance() {
        return new PodcastFragment();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);

    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Created with this fragment as owner, so the same PodcastViewModel survives while the
        // fragment lives; initStateUI reads its sessionManager, so this must run first.
        podcastViewModel = new ViewModelProvider(this, viewModelProvider).get(PodcastViewModel.class);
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

        podcastViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                DialogMessage dialogMessage = new DialogMessage(getString(idMessage));
                dialogMessage.open(mActivity.getSupportFragmentManager());
            }
        });
        podcastViewModel.message.observe(this, message -> {
            if (message != null) {
                DialogMessage dialogMessage = new DialogMessage(message);
                dialogMessage.open(mActivity.getSupportFragmentManager());
            }
        });
        // A network error opens a dialog whose retry action calls getListPodcast again.
        podcastViewModel.networkInvalid.observe(this, invalid -> {
            if (invalid != null && invalid) {
                DialogErrorNetwork dialogErrorNetwork = new DialogErrorNetwork(this::getListPodcast);
                dialogErrorNetwork.open(mActivity.getSupportFragmentManager());
            }
        });

        // A null or empty emission still refreshes the adapter, with a new empty list, so stale
        // rows are cleared.
        podcastViewModel.listPodcasts.observe(this, listPodcast -> {
            this.listPodcast = listPodcast;
            if (!Utils.isNullOrEmpty(listPodcast))
                listPodcastAdapter.notifyData(listPodcast);
            else
                listPodcastAdapter.notifyData(new ArrayList<>());
        });

    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        listPodcast = new ArrayList<>();

        // The adapter is handed a fresh empty list here; rows only appear once the listPodcasts
        // observer calls notifyData.
        listPodcastAdapter = new ListPodcastAdapter(getContext(), this, listPodcast,
                podcastViewModel.sessionManager, mActivity);
        rvPodcast.setHasFixedSize(false);
        // No item animator, so the full redraw after each play/pause click does not animate rows.
        rvPodcast.setItemAnimator(null);
        rvPodcast.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvPodcast.setAdapter(listPodcastAdapter);
        // The refresh spinner is stopped at once; progress is shown instead through the isLoading
        // observer while the view model reloads.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            getListPodcast();
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_podcast;
    }

    private void getListPodcast() {
        podcastViewModel.getListPodcast();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            getListPodcast();
            isFirstLoad = false;
        }
    }


    @Override
    public void onEvent(int whatEvent, View view, Object dataInput) {
        switch (whatEvent) {
            case Constants.ACTION_CLICK_BUTTON_LISTEN_MORE_PODCAST: // click podcast -> open detail
                // dataInput is the row position, used as an index into listPodcast.
                int indexPodcast = (int) dataInput;
                PodcastModel podcastModel = listPodcast.get(indexPodcast);
                // The image-loaded flags on the podcast and each of its episodes are reset to
                // false before the same objects are passed to the detail screen.
                podcastModel.setLoadImageSuccess(false);
                for (EpisodeModel episodeModel : podcastModel.getListEpisode())
                    episodeModel.setLoadImageSuccess(false);

                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        PodcastDetailFragment.newInstance(podcastModel), null, true);
                break;
            case Constants.ACTION_CLICK_BUTTON_PLAY_PAUSE_EPISODE: // click play/pause episode
                // Playback needs a non-empty access token; otherwise AuthActivity is pushed with
                // KEY_TYPE set to 1 and nothing is played.
                if (!Utils.isNullOrEmpty(podcastViewModel.sessionManager.accessToken))
                    processClickPlayPauseEpisode((HashMap<String, Object>) dataInput);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_TYPE", 1);
                    Navigator.push(mActivity, AuthActivity.class, bundle);
                }
                break;
            case Constants.ACTION_CLICK_BUTTON_DOWNLOAD_EPISODE: // click download episode
                showUnderConstruction();
                break;

            default:
                break;
        }
    }

    /**
     * dataInput must hold a PodcastModel under "podcast" and an EpisodeModel under "episode".
     * Podcasts are matched by id and episodes by series id plus episode id, so the clicked objects
     * need not be the same instances as those in listPodcast. The clicked episode's play mark is
     * toggled, and every other episode in every podcast is cleared.
     */
    private void processClickPlayPauseEpisode(HashMap<String, Object> dataInput) {
        PodcastModel podcastClicked = (PodcastModel) dataInput.get("podcast");
        EpisodeModel episodeClicked = (EpisodeModel) dataInput.get("episode");


        // duyệt list podcast
        for (int i = 0; i < listPodcast.size(); i++) {
            PodcastModel podcastModel = listPodcast.get(i);
            if (Objects.equals(podcastModel.getId(), podcastClicked.getId())) {
                // tìm được podcast
                List<EpisodeModel> listEpisode = podcastModel.getListEpisode();

                // duyêt list episode trong podcast
                for (int k = 0; k < listEpisode.size(); k++) {
                    EpisodeModel episodeModel = listEpisode.get(k);
                    if (Objects.equals(episodeModel.getSeriesId(), episodeClicked.getSeriesId()) &&
                            (episodeModel.getEpisodeId() == episodeClicked.getEpisodeId())) {
                        // tìm được episode tương ứng

                        // ấn vào episode -> để bỏ dấu play/pause -> trc khi đó check xem episode này có đang được play ko?
                        if (episodeModel.isPlayingAudio()) {
                            // nếu đang play -> pause
                            mActivity.pausePlayer();

                            // bỏ dấu play
                            episodeModel.setPlayingAudio(false);
                        } else {
                            // nếu không có play -> check xem đang play bài gì?
                            // thực hiện logic play audio
                            EpisodeModel episodeReading = mActivity.getEpisodeReading();
                            // No episode has been loaded into the player yet, so this episode is
                            // started from scratch.
                            if (episodeReading == null) {
                                // chưa play lần nào -> thường sẽ ở đây ~ play lần đầu
                                // đặt dấu play
                                episodeModel.setPlayingAudio(playCurrentEpisode(episodeModel));
                            } else {

                                if (Objects.equals(episodeReading.getSeriesId(), episodeModel.getSeriesId()) &&
                                        (episodeReading.getEpisodeId() == episodeModel.getEpisodeId())) {
                                    if (!mActivity.isMediaPlaying()) {
                                        // -> đang pause -> resume -> giữ dấu play
                                        mActivity.resumePlayer();

                                        episodeModel.setPlayingAudio(true);
                                    } else {
                                        // -> đang play -> pause -> bỏ dấu play
                                        mActivity.pausePlayer();
                                        episodeModel.setPlayingAudio(false);
                                    }

                                } else {
                                    // chưa play lần nào ở episode này -> play cái mới
                                    episodeModel.setPlayingAudio(playCurrentEpisode(episodeModel));
                                }

                            }
                        }
                    } else {
                        // tìm ko được -> kiểm tra các episode liên quan để bỏ dấu play/pause ( gán = false)
                        episodeModel.setPlayingAudio(false);
                    }
                }

            } else {
                // tìm ko đc -> đi tìm tiếp -> gán episode của các podcast đó bằng false
                if (!Utils.isNullOrEmpty(podcastModel.getListEpisode())) {
                    for (EpisodeModel episodeModel : podcastModel.getListEpisode()) {
                        episodeModel.setPlayingAudio(false);
                    }
                }
            }
        }
        // Marks can change on any row, so the whole list is redrawn rather than single items.
        listPodcastAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true once playback or a download has been started, before any download finishes; a
     * later download failure only posts a message and leaves the mark set. Returns false and posts
     * a message when the episode has no audio or no audio id.
     */
    private boolean playCurrentEpisode(EpisodeModel episodeModel) {
        if (episodeModel.getAudio() != null && episodeModel.getAudio().id != null) {
            // Each episode gets its own folder. Example: series 7, episode 3 and audio id 42 give
            // <filesDir>/audio/7/3/42.mpeg.
            String dirPath = mActivity.getFilesDir().getPath() + "/audio/" + episodeModel.getSeriesId() + "/" + episodeModel.getEpisodeId() + "/";
            String fileName = episodeModel.getAudio().getId() + ".mpeg";
            File audioFile = new File(dirPath + fileName);

            // Tên file theo id audio -> check file audio của episode này đã có chưa
            if (!audioFile.exists()) {
                // The file is fetched from the API base URL plus "audios/" and the audio id, using
                // the session manager from the view model.
                String link = NetworkModule.providerUrlBase() + "audios/" + episodeModel.getAudio().getId();
                mActivity.downloadAndPlayAudio(link, dirPath, fileName, podcastViewModel.sessionManager, new DownloadListener() {
                    @Override
                    public void onStartDownload() {
                        // postValue is used because these callbacks may not run on the main
                        // thread; the observers in initViewModel then show or hide the loading
                        // view.
                        podcastViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        // stop loading
                        podcastViewModel.isLoading.postValue(false);
                        // file mới đã đc tải xuống -> play
                        File downloadedAudio = new File(dirPath + fileName);
                        // Plays from the same path that was checked earlier, now that the download
                        // has written it.
                        mActivity.playAudio(downloadedAudio, episodeModel);
                    }

                    @Override
                    public void onDownloadFailed(Throwable error) {
                        // stop loading
                        podcastViewModel.isLoading.postValue(false);
                        // notify download failed
                        podcastViewModel.message.postValue(Utils.isNullOrEmpty(error.getMessage()) ? mActivity.getString(R.string.default_error) :
                                error.getMessage());
                    }
                });
            } else {
                // Đã tìm thấy file -> play luôn
                mActivity.playAudio(audioFile, episodeModel);
            }
        } else {
            // nếu ko có audio -> thông tin cho ng dùng
            podcastViewModel.idMessage.postValue(R.string.episode_listening_have_not_audio);
            return false;
        }
        return true;
    }
}
