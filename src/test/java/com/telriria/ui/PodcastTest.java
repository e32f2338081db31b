/*
 * Drives the podcast tab of the main screen in Robolectric against a local NanoServer, which is
 * started before each test and stopped after it. Each test signs up an account, or starts as a
 * guest, and opens the tab through the bottom navigation. It then works on rows of the podcast
 * list and of the detail list. The helpers scroll to a row before reading it, tell playing from
 * paused by which drawable resource the play button was created from, and post listening time
 * straight to the server so the lists show it. The tests cover play and pause, switching episodes,
 * resuming at the tracked time, replaying a downloaded episode while the server is down,
 * pull-to-refresh, and what a guest may do.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telriria.AppTestSupport;
import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.server.NanoServer;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.fragment.PodcastDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PodcastTest {

    /**
     * Holds the accounts and listening times the tests create and check; some tests stop it early,
     * cutting the app off from the network.
     */
    private NanoServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the podcast tab of the main screen; returns its list. */
    private static RecyclerView openPodcasts(FragmentActivity main) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_podcast);
        settle();
        // The tab's fragment lives in container_home; requireView throws if it has no view yet, so
        // the tab must be selected and settled first.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_home).requireView().findViewById(R.id.rvPodcast);
    }

    /** The view of a row (scrolled to, as a person would). */
    private static <T extends View> T row(RecyclerView list, int position, int id) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row is scrolled to and settled first; otherwise itemView would throw a
        // NullPointerException.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String title(View episode) {
        return ((TextView) episode.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static boolean showsPause(View episode) {
        ImageView button = episode.findViewById(R.id.ivPlayPause);
        // A row that shows the pause icon is the one playing, so true means "this episode is
        // playing".
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_pause_podcast;
    }

    private static void playPause(View episode) throws InterruptedException {
        episode.findViewById(R.id.ivPlayPause).performClick();
        settle();
    }

    private void listened(String token, String audioId, long ms) throws Exception {
        // trackingTime is sent as a string of milliseconds; for example, 1000 gives
        // "trackingTime":"1000".
        String body = "{\"audioId\":\"" + audioId + "\",\"trackingTime\":\"" + ms + "\"}";
        // execute() is synchronous, so the server holds the time before the app loads the list;
        // close() releases the response, whose body is not read.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "audio-tracking")
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body)).build()).execute().close();
    }

    @Test
    public void userPlaysPausesAndPlaysAnotherEpisodeFromTheDetail() throws Exception {
        BaseActivity main = (BaseActivity) AppTestSupport.startInMain(AppTestSupport.signUp(server, "pod@nano.test"));
        RecyclerView list = openPodcasts(main);
        // itemEpisode1 is the first episode shown inside podcast row 0.
        View first = row(list, 0, R.id.itemEpisode1);
        playPause(first);
        assertTrue(main.isMediaPlaying());
        assertEquals("Why read the Stoics", title(first));
        assertTrue(showsPause(first));
        // A second tap on the same button pauses, and the icon goes back to play.
        playPause(first);
        assertFalse(main.isMediaPlaying());
        assertFalse(showsPause(first));

        // Listen more opens the podcast's detail in container_main, above the home container.
        row(list, 0, R.id.tvListenMore).performClick();
        settle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertTrue(detail instanceof PodcastDetailFragment);
        RecyclerView episodes = detail.requireView().findViewById(R.id.rvEpisode);
        assertEquals(5, episodes.getAdapter().getItemCount()); // cover, info, 3 episodes
        // Positions 0 and 1 are the cover and info, so position 4 is the third episode and
        // position 3 the second; this is why episode ids 3 and then 2 are expected below.
        View third = row(episodes, 4, R.id.itemEpisode);
        assertEquals("How Holmes thinks", title(third));
        playPause(third);
        assertTrue(main.isMediaPlaying());
        assertEquals(3, main.getEpisodeReading().getEpisodeId());
        // Rows are looked up again after each tap, so the check reads the view holder that shows
        // the position now.
        assertTrue(showsPause(row(episodes, 4, R.id.itemEpisode)));
        assertFalse(showsPause(row(episodes, 2, R.id.itemEpisode)));
        // Starting another episode moves the pause icon: only the playing row shows it.
        playPause(row(episodes, 3, R.id.itemEpisode));
        assertEquals(2, main.getEpisodeReading().getEpisodeId());
        assertTrue(showsPause(row(episodes, 3, R.id.itemEpisode)));
        assertFalse(showsPause(row(episodes, 4, R.id.itemEpisode)));
    }

    @Test
    public void afterThePlayerStopsTheDetailOpensAndOutlivesARotation() throws Exception {
        BaseActivity main = (BaseActivity) AppTestSupport.startInMain(AppTestSupport.signUp(server, "stop@nano.test"));
        RecyclerView list = openPodcasts(main);
        playPause(row(list, 0, R.id.itemEpisode1));
        // The episode started just above must no longer count as playing once the detail opens.
        main.stopPlayer(); // as a logout does
        row(list, 0, R.id.tvListenMore).performClick();
        settle();
        // Position 2 is the first episode in the detail; it shows play, not pause, although it was
        // the last one started.
        assertFalse(showsPause(row(main.findViewById(R.id.rvEpisode), 2, R.id.itemEpisode)));
        // The test has no assertion after this, so it passes if rebuilding the detail throws
        // nothing.
        AppTestSupport.recreate(main); // as on a rotation: the restored detail builds its view again
    }

    @Test
    public void listShowsCoversAndFirstEpisodesAndRefreshesOnPull() throws Exception {
        String token = AppTestSupport.signUp(server, "list@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        RecyclerView list = openPodcasts(main);
        // The server offers two podcasts.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((ImageView) row(list, 0, R.id.ivPodcast)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Austen's irony", title(row(list, 0, R.id.itemEpisode2)));
        // Listen more is shown on the first podcast's row and hidden on the second's.
        assertEquals(View.VISIBLE, row(list, 0, R.id.tvListenMore).getVisibility());
        assertEquals("Habits of thought", title(row(list, 1, R.id.itemEpisode2)));
        assertEquals(View.GONE, row(list, 1, R.id.tvListenMore).getVisibility());

        // This time is posted after the list has loaded, so only the refresh below can bring it
        // in.
        listened(token, "aud-p2-1", 1000);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout.setRefreshing(true) does not call the listener, so the private
        // mListener field is read by reflection and onRefresh is called, as a pull would do; this
        // depends on the field keeping that name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        // If the bar is scaled in percent, 1000 ms giving 50 means that episode lasts about 2000
        // ms.
        assertEquals(50, ((ProgressBar) row(list, 1, R.id.itemEpisode1).findViewById(R.id.pbTimeListen)).getProgress());
    }

    @Test
    public void playResumesAtTheTrackingTimeKeepsTheCoverAndDownloadsOnce() throws Exception {
        String token = AppTestSupport.signUp(server, "resume@nano.test");
        // The time is posted before the main screen starts, so the first load of the list already
        // carries it.
        listened(token, "aud-p1-1", 1500);
        BaseActivity main = (BaseActivity) AppTestSupport.startInMain(token);
        RecyclerView list = openPodcasts(main);
        View first = row(list, 0, R.id.itemEpisode1);
        assertEquals(33, ((ProgressBar) first.findViewById(R.id.pbTimeListen)).getProgress());
        playPause(first);
        // Playback starts at the tracked 1500 ms or later, not from 0.
        assertTrue(main.getCurrentPosition() >= 1500);
        playPause(first);
        // The cover is still a loaded bitmap after playback has started and been paused.
        assertTrue(((ImageView) row(list, 0, R.id.ivPodcast)).getDrawable() instanceof BitmapDrawable);
        playPause(row(list, 0, R.id.itemEpisode2));
        assertEquals(2, main.getEpisodeReading().getEpisodeId());

        server.stop(); // the downloaded episode plays again; one not downloaded yet fails
        // Episode 1 of the first podcast was played, and so downloaded, above; it plays with the
        // server down.
        playPause(row(list, 0, R.id.itemEpisode1));
        assertEquals(1, main.getEpisodeReading().getEpisodeId());
        // The second podcast's first episode was never fetched, so with the server down it fails:
        // episode 1 stays current and a dialog is shown.
        playPause(row(list, 1, R.id.itemEpisode1));
        assertEquals(1, main.getEpisodeReading().getEpisodeId());
        assertTrue(AppTestSupport.lastDialog().isShowing());
    }

    @Test
    public void guestIsAskedToLogInToPlayAndDownloadIsComingSoon() throws Exception {
        // A null token starts the main screen without an account.
        BaseActivity main = (BaseActivity) AppTestSupport.startInMain(null);
        RecyclerView list = openPodcasts(main);
        View first = row(list, 0, R.id.itemEpisode1);
        playPause(first);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so the value 1 proves the login screen was sent KEY_TYPE 1.
        assertEquals(1, next.getIntExtra("KEY_TYPE", 0));
        assertNull(main.getEpisodeReading());

        // Download is not built yet: it only shows the under-construction toast.
        first.findViewById(R.id.ivDownload).performClick();
        settle();
        assertEquals(main.getString(R.string.under_construction), ShadowToast.getTextOfLatestToast());
    }
}
