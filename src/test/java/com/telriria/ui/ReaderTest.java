/*
 * Exercises the book overview, the paged reader, its style panel, the audio sheet, the mini
 * players and ChapterBookViewModel in Robolectric, against a NanoServer started before each test
 * and stopped after it. Each UI test first calls openOverview, which signs up, starts the main
 * screen, opens the first book of the home's selection, and sets the token, main and audio fields
 * the other helpers rely on. setUp has Robolectric hand over every MediaPlayer the app creates, so
 * the tests can read the real position and playback speed. The app's effects are checked in its
 * views, in the intents it starts, in the audio file on disk and in the server's book records read
 * with get.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.click;
import static com.telriria.AppTestSupport.get;
import static com.telriria.AppTestSupport.lastDialogMessage;
import static com.telriria.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telriria.AppTestSupport;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.ui.BaseActivity;
import com.telriria.server.NanoServer;
import com.telriria.ui.fragment.ReadingBookFragment;
import com.telriria.ui.view_model.ChapterBookViewModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private NanoServer server;
    /**
     * Set by openOverview; get uses it to read the account's view of a book from the server.
     */
    private String token;
    private BaseActivity main;
    /**
     * The MediaPlayer created last, put here by the listener in setUp; it stays null until the app
     * creates a player, and each new player replaces it.
     */
    private MediaPlayer player;
    /**
     * The path where the tests expect b1's audio to be downloaded; its presence, size and
     * timestamp show whether the app downloaded it or reused it.
     */
    private File audio;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new account opens Meditations (b1: three chapters, 4 s of audio) from the home's selection. */
    private View openOverview() throws Exception {
        token = AppTestSupport.signUp(server, "reader@nano.test");
        main = (BaseActivity) AppTestSupport.startInMain(token);
        // The first book in the home's selection is taken to be b1, which the fixed audio path and
        // the server checks assume.
        tap(((RecyclerView) main.findViewById(R.id.rcv_select_book)).findViewHolderForAdapterPosition(0).itemView);
        audio = new File(main.getFilesDir(), "audio/b1/aud-b1.mpeg");
        // The overview fragment is the top one in container_main.
        return top().requireView();
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View sheet(String tag) {
        // Sheets are DialogFragments found by tag; their views live in the dialog's own window,
        // which main.findViewById does not search, so they are read from its decor view.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Turns the reader to a page and returns the texts it shows. */
    private List<String> page(int position) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.viewPagerChapter);
        // Without smooth scrolling the page changes at once, and settle lets the pager lay the
        // page out.
        pager.setCurrentItem(position, false);
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so only the child whose left
            // edge equals the scroll offset is the page on screen; for example, with page width w,
            // page 1 has left w and setCurrentItem(1) scrolls to w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                texts(pager.getChildAt(i), texts);
            }
        }
        return texts;
    }

    /**
     * Collects texts depth-first in child order, so the list follows the layout from top to bottom
     * and can be compared with List.of; buttons, being TextViews, are collected too.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void pressRight(View seekBar) {
        // On a SeekBar, a DPAD_RIGHT key-down moves the progress up by one key step and reports it
        // as a change from the user, as a drag would.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void readerPagesChaptersAndQuotesSavesTheChapterAndTheListJumps() throws Exception {
        tap(openOverview().findViewById(R.id.btn_reading));
        assertTrue(top() instanceof ReadingBookFragment);
        // The first page holds the chapter heading, its text and a "1".
        assertEquals(List.of("Book One", "From my grandfather I learned good morals and the government of my temper.", "1"), page(0));
        assertEquals(List.of("Very little is needed to make a happy life."), page(1));
        assertEquals("Book Two", page(2).get(0));
        // Reaching page 2, where Book Two starts, saves chapter 2 on the server.
        assertEquals(2, get(server, token, "books/b1").get("currentChapter").getAsInt());
        assertEquals(List.of("The universe is change; our life is what our thoughts make it."), page(3));
        ProgressBar progress = main.findViewById(R.id.progressReading);
        // Page 3 shows progress 4 of 6, one more than the page index; both are joined into one
        // string so a failure shows them together.
        assertEquals(4 + "/" + 6, progress.getProgress() + "/" + progress.getMax());

        click(main, R.id.ivListChapter);
        RecyclerView chapters = sheet("ListChapterFragment").findViewById(R.id.rvChapter);
        // The chapter sheet lists six entries, one for each reader page; tapping entry 4 turns the
        // pager to page 4 and saves chapter 3, so page 4 belongs to Book Three.
        assertEquals(6, chapters.getAdapter().getItemCount());
        tap(chapters.findViewHolderForAdapterPosition(4).itemView);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPagerChapter)).getCurrentItem());
        assertEquals(3, get(server, token, "books/b1").get("currentChapter").getAsInt());
    }

    @Test
    public void readerOutlivesARotation() throws Exception {
        tap(openOverview().findViewById(R.id.btn_reading));
        // No assertion follows: the test passes if rebuilding the reader throws nothing.
        AppTestSupport.recreate(main); // the restored reader builds its view again
    }

    @Test
    public void lastPageFavouritesBookmarksSharesAndOpensRelatedBooks() throws Exception {
        tap(openOverview().findViewById(R.id.btn_reading));
        page(2);
        page(4);
        // Page 6 is the last page; it shows the book's own title and the related books.
        assertTrue(page(6).containsAll(List.of("Meditations", "The Art of War", "As a Man Thinketh")));
        click(main, R.id.llFavoriteBook);
        assertTrue(get(server, token, "books/b1").get("isFavorite").getAsBoolean());
        // The first related book is b2, so its add button bookmarks b2 on the server.
        tap(((RecyclerView) main.findViewById(R.id.rvBookRelated)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_book));
        assertTrue(get(server, token, "books/b2").get("isBookmark").getAsBoolean());
        click(main, R.id.llShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        tap(((RecyclerView) main.findViewById(R.id.rvBookRelated)).findViewHolderForAdapterPosition(0).itemView);
        // Tapping the related book's row opens its overview in place of the reader.
        assertEquals("The Art of War", text(top().requireView(), R.id.tv_book_title));
        click(main, R.id.btn_listening);
        // b2 has no audio, so Listen shows a dialog instead of playing.
        assertEquals(main.getString(R.string.book_listening_have_not_audio), lastDialogMessage());
    }

    @Test
    public void stylePanelSetsBackgroundAndTextSizeAndTheBrightnessNeedsThePermission() throws Exception {
        tap(openOverview().findViewById(R.id.btn_reading));
        click(main, R.id.ivChangeStyle);
        // Style 3 paints the page 0xFF333333, checked below.
        click(main, R.id.ivBgStyle3);
        click(main, R.id.tvTextSizeSmall);
        View page = main.findViewById(R.id.scrollViewPage);
        assertEquals(0xFF333333, ((ColorDrawable) page.getBackground()).getColor());
        // The small size is 14 sp, so the text size in pixels is 14 times scaledDensity, e.g. 14.0
        // at a scaledDensity of 1; the delta allows for float rounding.
        assertEquals(14 * main.getResources().getDisplayMetrics().scaledDensity, ((TextView) page.findViewById(R.id.tv_content)).getTextSize(), 0.01);

        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        // With the write-settings app op denied, moving the brightness bar asks for the permission
        // instead of writing.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        pressRight(main.findViewById(R.id.seekBarLight));
        settle();
        assertEquals(main.getString(R.string.require_permission_setting), lastDialogMessage());
        // The dialog's positive button sends the user to the system page that grants the
        // permission.
        tap(AppTestSupport.lastDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        pressRight(main.findViewById(R.id.seekBarLight));
        // Once the op is allowed, the same press writes 13 to the system brightness.
        assertEquals(13, Settings.System.getInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        click(main, R.id.btn_back); // closes the panel, not the reader
        assertEquals(View.GONE, main.findViewById(R.id.llStyle).getVisibility());
        assertTrue(top() instanceof ReadingBookFragment);
    }

    @Test
    public void listenDownloadsOncePlaysPausesSeeksChangesSpeedAndTheMiniPlayersFollow() throws Exception {
        View overview = openOverview();
        // The first Listen downloads the audio, starts playing and opens the audio sheet.
        click(main, R.id.btn_listening);
        assertTrue(audio.exists() && main.isMediaPlaying());
        View sheet = sheet("AudioBookFragment");
        // The 4 s track is shown as 00:04.
        assertEquals(List.of("Meditations", "00:04"), List.of(text(sheet, R.id.tvBookName), text(sheet, R.id.tvDurationTime)));
        tap(sheet.findViewById(R.id.tvSpeed));
        assertEquals("1.25x", text(sheet, R.id.tvSpeed));
        // The speed is checked on the MediaPlayer too, not only on the label.
        assertEquals(1.25f, player.getPlaybackParams().getSpeed(), 0);
        tap(sheet.findViewById(R.id.ivPlayPauseAudio));
        assertFalse(main.isMediaPlaying());
        tap(sheet.findViewById(R.id.ivGoBack15));
        // Going back 15 s from inside a 4 s track ends at 0.
        assertEquals(0, player.getCurrentPosition());
        View seekBar = sheet.findViewById(R.id.seekBarTime); // dragged to the middle: 2 s, and playing again
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The touch goes down at x 0 and moves and lifts at half the width; half of the 4 s
            // track is 2 s, hence the check for at least 2000 ms.
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : seekBar.getWidth() / 2f, 0, 0));
        }
        settle();
        assertTrue(main.isMediaPlaying() && player.getCurrentPosition() >= 2000);

        // Closing the sheet leaves the overview's footer player showing the book, with a reading
        // status that turns to pause when paused.
        tap(sheet.findViewById(R.id.ivArrowDown));
        assertEquals(View.VISIBLE, overview.findViewById(R.id.listenBookFooterView).getVisibility());
        assertEquals("Meditations | Marcus Aurelius", text(overview, R.id.tvBookReading));
        assertEquals(main.getString(R.string.reading_1), text(overview, R.id.tvReadingStatus));
        tap(overview.findViewById(R.id.ivPlayPauseAudio));
        assertEquals(main.getString(R.string.pause), text(overview, R.id.tvReadingStatus));
        assertFalse(main.isMediaPlaying());

        // The file's time is set to 1000 ms after the epoch; a new download would rewrite the file
        // and change this time.
        assertTrue(audio.setLastModified(1000));
        click(main, R.id.btn_listening);
        assertTrue(main.isMediaPlaying());
        assertEquals(1000, audio.lastModified()); // played from the file, not downloaded again
        // Back leaves the overview; the footer found through the activity still shows the book and
        // can pause it.
        main.onBackPressed();
        settle();
        assertEquals("Meditations | Marcus Aurelius", text(main.findViewById(R.id.listenBookFooterView), R.id.tvBookReading));
        tap(main.findViewById(R.id.ivPlayPauseAudio));
        assertFalse(main.isMediaPlaying());
    }

    @Test
    public void readerListensToACorruptFileDownloadsItAgainAndThePlayerSwitchesBackToReading() throws Exception {
        tap(openOverview().findViewById(R.id.btn_reading));
        audio.getParentFile().mkdirs();
        // Bytes that are not audio are put where the audio is expected, so the app must find the
        // file unplayable.
        Files.write(audio.toPath(), "not audio".getBytes());
        Fragment reader = top();
        tap(reader.requireView().findViewById(R.id.btn_listening));
        // 44 + 8 × 4000 = 32044 bytes: the 44-byte header plus 32000 bytes of data for the 4 s
        // track, which shows the corrupt file was replaced by a fresh download.
        assertEquals(44 + 8 * 4000, audio.length()); // the generated WAV
        assertTrue(main.isMediaPlaying());

        View sheet = sheet("AudioBookFragment");
        tap(sheet.findViewById(R.id.ivFavorite));
        assertTrue(get(server, token, "books/b1").get("isFavorite").getAsBoolean());
        tap(sheet.findViewById(R.id.ivShare));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity()); // one chooser
        tap(sheet.findViewById(R.id.ivReading));
        // Reading from the sheet opens a new reader, not the earlier one, and removes the audio
        // sheet.
        assertTrue(top() instanceof ReadingBookFragment && top() != reader);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AudioBookFragment"));
    }

    @Test
    public void chapterPagesAdvanceAndAFailedLoadMoreStopsItsSpinner() throws Exception {
        // The view model is built through the app's factory with no screen, so its LiveData fields
        // are read directly.
        ChapterBookViewModel chapters = AppTestSupport.viewModelFactory(NanoApplication.getApplicationComponent()).create(ChapterBookViewModel.class);
        chapters.loadChapters("b1");
        AppTestSupport.waitFor(() -> chapters.chapters.getValue() != null);
        assertEquals(3, chapters.chapters.getValue().size()); // page 1: all of b1's chapters
        // A second call asks for the next page; isLoadMore turning false marks it done.
        chapters.loadChapters("b1");
        AppTestSupport.waitFor(() -> Boolean.FALSE.equals(chapters.isLoadMore.getValue()));
        assertTrue(chapters.chapters.getValue().isEmpty()); // page 2: none left
        server.stop();
        // With the server stopped the load fails; the test waits for the error message, then
        // checks that isLoadMore is back to false, which stops the spinner.
        chapters.loadChapters("b1");
        AppTestSupport.waitFor(() -> chapters.idMessage.getValue() != null);
        assertFalse(chapters.isLoadMore.getValue());
    }
}
