/*
 * Tests the home shelves, see-more, category, campaign, search, library and book overview screens
 * of MainActivity under Robolectric, as a guest with a null token or as a signed-up reader.
 * Helpers find the fragment on top of a container, its lists and their visible titles, click rows
 * or buttons inside them, and build a reader whose library holds given books. recycleFirstRow
 * rebinds one row between items while cached covers are deleted and downloaded again, and
 * tapAfterChange taps a row right after notifyDataSetChanged. Server state after taps is checked
 * through AppTestSupport.get.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.click;
import static com.telriria.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telriria.AppTestSupport;
import com.telriria.R;
import com.telriria.server.NanoServer;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.fragment.BookMoreFragment;
import com.telriria.ui.fragment.CampaignDetailFragment;
import com.telriria.ui.fragment.CategoryDetailFragment;
import com.telriria.ui.fragment.OverViewBookFragment;
import com.telriria.ui.fragment.SalePushFragment;
import com.telriria.ui.fragment.SearchFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private NanoServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * container_home holds home and the screens opened over it, container_main the screens over
     * the whole main area, as these tests use them.
     */
    private static Fragment top(FragmentActivity main, int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Looked up in the fragment's view, so it throws if the fragment has no view yet.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * Reads only the child views laid out now, in layout order, not every item in the adapter.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (title == null) {
                title = list.getChildAt(i).findViewById(R.id.tvBookName); // the library's rows
            }
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * Clicks the whole row when id is 0, otherwise its child with that id; the position must have
     * a laid-out ViewHolder, or the lookup returns null.
     */
    private static void clickItem(RecyclerView list, int position, int id) throws InterruptedException {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        settle();
    }

    /** A new account with these books bookmarked on the server (its library); returns its token. */
    private String readerWithBookmarks(String... bookIds) throws Exception {
        // The user id comes from auth/me, then one bookmark request is posted per book id.
        String token = AppTestSupport.signUp(server, "reader@nano.test");
        String user = AppTestSupport.get(server, token, "auth/me").get("id").getAsString();
        for (String id : bookIds) {
            AppTestSupport.post(server, token, "users/" + user + "/bookmarks", "{\"bookId\":\"" + id + "\"}");
        }
        return token;
    }

    /** The colour of the cover a row's image view shows (the stand-in's images are one colour each); 0 for none. */
    private static int cover(ImageView image) {
        // The top-left pixel serves as the cover's identity; a null or non-bitmap drawable counts
        // as 0.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * Calls onBindViewHolder directly on a held row, as RecyclerView does when it reuses a row for
     * another position; the raw type lets one helper serve every adapter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView list, RecyclerView.ViewHolder row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, position);
    }

    /** As a quick scroll does: row 0 goes on to item 1, whose image is not on the device yet, and back before that download ends. */
    private static void recycleFirstRow(RecyclerView list, int imageId) throws Exception {
        // Row 0's holder and image view stay the same through every rebind below.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(imageId);
        // The first cover colour is noted only once row 0 shows a downloaded image.
        AppTestSupport.waitFor(() -> cover(image) != 0);
        settle(); // the other rows' downloads too
        int first = cover(image);
        // Deleting every file and folder forces both items to download again, and since folders go
        // too, their count later tells how many items have finished.
        File images = new File(list.getContext().getFilesDir(), "images"); // one folder per book or campaign
        for (File folder : images.listFiles()) {
            for (File file : folder.listFiles()) {
                file.delete();
            }
            folder.delete();
        }
        // Rebinding to item 0 starts its download anew.
        bind(list, row, 0);
        AppTestSupport.waitFor(() -> cover(image) == first); // item 0's image is on the device again, item 1's is not
        // Item 1's download begins here and is still running when the row returns to item 0.
        bind(list, row, 1);
        assertNull(image.getDrawable()); // not item 0's cover while item 1's downloads
        bind(list, row, 0);
        // Two folders mean both downloads are done, including item 1's, which began while the row
        // showed it.
        AppTestSupport.waitFor(() -> images.list().length == 2);
        settle();
        assertEquals(first, cover(image)); // item 1's late download does not paint over it
    }

    /** Taps row 0 and its button right after the list's data changed, before the next layout knows the row's position. */
    private static void tapAfterChange(RecyclerView list, int buttonId) throws InterruptedException {
        // The row is taken before notifyDataSetChanged, after which adapter positions stay unknown
        // until the next layout.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        // Rows without that button get only the row tap.
        if (row.findViewById(buttonId) != null) {
            row.findViewById(buttonId).performClick();
        }
        settle();
    }

    /**
     * The dialog must exist and be showing, since requireDialog throws otherwise.
     */
    private static String dialogText(FragmentActivity main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.requireDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeFeedLoadsEveryShelfAndRetriesWhenTheNetworkIsBack() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        Fragment home = top(main, R.id.container_home);
        // Shelf sizes follow the server's catalogue: six new books, three selected, four
        // categories, two campaigns.
        assertEquals(6, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.rcv_select_book).getAdapter().getItemCount());
        assertEquals(4, list(home, R.id.rcv_book_categories).getAdapter().getItemCount());
        assertEquals(2, list(home, R.id.rcv_campaign).getAdapter().getItemCount());
        assertTrue(AppTestSupport.screenTexts(main).contains("Very little is needed to make a happy life."));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before retrying.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, leaving home and coming back reloads it, leaving the shelves
        // empty and an error dialog showing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_home);
        settle();
        // Looked up again, as the tab switch may put a new fragment in container_home.
        home = top(main, R.id.container_home);
        assertEquals(0, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, the dialog's positive button retries and refills the new-books
        // shelf.
        AppTestSupport.lastDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(6, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
    }

    @Test
    public void seeMoreCategoryAndCampaignListTheirBooks() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        // See-more on the selected shelf opens BookMoreFragment over home in container_home.
        click(main, R.id.tv_select_book_see_more);
        Fragment more = top(main, R.id.container_home);
        assertTrue(more instanceof BookMoreFragment);
        assertEquals(List.of("Meditations", "The Art of War", "The Science of Getting Rich"), titles(list(more, R.id.rcv_book_more)));

        // Back returns to home so each next screen is opened from home's own lists.
        main.onBackPressed();
        settle();
        // Tapping category row 0 as a whole opens that category's books.
        clickItem(list(top(main, R.id.container_home), R.id.rcv_book_categories), 0, 0);
        Fragment category = top(main, R.id.container_home);
        assertTrue(category instanceof CategoryDetailFragment);
        assertEquals(List.of("Meditations", "The Art of War", "As a Man Thinketh"), titles(list(category, R.id.rcv_book_categories)));

        main.onBackPressed();
        settle();
        // Campaign at position 1 lists two books.
        clickItem(list(top(main, R.id.container_home), R.id.rcv_campaign), 1, 0);
        Fragment campaign = top(main, R.id.container_home);
        assertTrue(campaign instanceof CampaignDetailFragment);
        assertEquals(List.of("The Art of War", "The Science of Getting Rich"), titles(list(campaign, R.id.rcv_book_campaign)));
        // a guest's bookmark tap on a row asks for an account
        clickItem(list(campaign, R.id.rcv_book_campaign), 0, R.id.btn_add_book);
        assertEquals(AuthActivity.class.getName(), AppTestSupport.awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void screensOverHomeAndTheirDialogsOutliveARotation() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        click(main, R.id.tv_select_book_see_more);
        // recreate returns the new activity, so every later lookup must use it.
        main = AppTestSupport.recreate(main); // each restored screen builds its view again
        clickItem(list(top(main, R.id.container_home), R.id.rcv_book_categories), 0, 0);
        main = AppTestSupport.recreate(main);
        clickItem(list(top(main, R.id.container_home), R.id.rcv_campaign), 1, 0);
        main = AppTestSupport.recreate(main);
        clickItem(list(top(main, R.id.container_home), R.id.rcv_select_book), 1, 0);
        // For a book without audio, the listen button shows the dialog tagged DialogMessage, which
        // must still show after the recreate below.
        click(main, R.id.btn_listening);
        main = AppTestSupport.recreate(main);
        assertEquals(main.getString(R.string.book_listening_have_not_audio), dialogText(main, "DialogMessage"));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline and reloading home raises the dialog tagged DialogErrorNetwork, which must
        // also be restored after recreation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_home);
        settle();
        main = AppTestSupport.recreate(main);
        assertEquals(main.getString(R.string.message_network_error), dialogText(main, "DialogErrorNetwork"));
    }

    @Test
    public void campaignRowsBookmarkOnTheServerAndTheIconFollows() throws Exception {
        String token = AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        // Campaign 1's first book is b2, so its bookmark button toggles b2 on the server.
        clickItem(list(top(main, R.id.container_home), R.id.rcv_campaign), 1, 0);
        RecyclerView books = list(top(main, R.id.container_home), R.id.rcv_book_campaign);
        clickItem(books, 0, R.id.btn_add_book);
        assertTrue(AppTestSupport.get(server, token, "books/b2").get("isBookmark").getAsBoolean());
        // The second tap must clear it, so the row has to reflect the first tap's result.
        clickItem(books, 0, R.id.btn_add_book);
        assertFalse(AppTestSupport.get(server, token, "books/b2").get("isBookmark").getAsBoolean());
    }

    @Test
    public void searchListsTheBooksWhoseTitleOrAuthorHoldsTheWord() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        click(main, R.id.btn_search);
        Fragment search = top(main, R.id.container_main);
        assertTrue(search instanceof SearchFragment);
        EditText field = search.requireView().findViewById(R.id.edit_search);
        field.setText("the");
        // The query is submitted through the keyboard's search action, not a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Lowercase the matches titles beginning with The, in the order the server returns them.
        assertEquals(List.of("The Art of War", "The Adventures of Sherlock Holmes", "The Science of Getting Rich"),
                titles(list(search, R.id.rcv_book_search)));

        field.setText("nothing like this");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A query with no match shows the llEmptyBook panel.
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.llEmptyBook).getVisibility());
    }

    @Test
    public void bookmarkOnHomeAppearsInTheLibraryTab() throws Exception {
        FragmentActivity guest = AppTestSupport.startInMain(null);
        ((BottomNavigationView) guest.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        settle();
        // A guest's library tab shows the llLogin prompt.
        assertEquals(View.VISIBLE, top(guest, R.id.container_home).requireView().findViewById(R.id.llLogin).getVisibility());

        String token = AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        // back from a category, home's re-created view keeps one set of observers: each tap toggles once
        clickItem(list(top(main, R.id.container_home), R.id.rcv_book_categories), 0, 0);
        main.onBackPressed();
        settle();
        RecyclerView newest = list(top(main, R.id.container_home), R.id.rcv_new_book);
        // The first newest book, b6 by the server check below.
        String title = titles(newest).get(0);
        clickItem(newest, 0, R.id.btn_add_book);
        clickItem(newest, 0, R.id.btn_add_book);
        // Two taps leave b6 without a bookmark; the third sets it, so the library should list only
        // this book.
        assertFalse(AppTestSupport.get(server, token, "books/b6").get("isBookmark").getAsBoolean());
        clickItem(newest, 0, R.id.btn_add_book);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        settle();
        assertEquals(List.of(title), titles(list(top(main, R.id.container_home), R.id.rcv_book_library)));
    }

    @Test
    public void overviewShowsTheBookTogglesFavouriteAndOffersTheSale() throws Exception {
        String token = AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        RecyclerView newest = list(top(main, R.id.container_home), R.id.rcv_new_book);
        // Tapping the whole first newest row opens OverViewBookFragment in container_main.
        clickItem(newest, 0, 0);
        OverViewBookFragment overview = (OverViewBookFragment) top(main, R.id.container_main);
        assertEquals("The Science of Getting Rich", ((TextView) overview.requireView().findViewById(R.id.tv_book_title)).getText().toString());

        // The overview's favourite and bookmark icons each update b6 on the server.
        click(main, R.id.img_favorite);
        assertTrue(AppTestSupport.get(server, token, "books/b6").get("isFavorite").getAsBoolean());
        click(main, R.id.img_book_mark);
        assertTrue(AppTestSupport.get(server, token, "books/b6").get("isBookmark").getAsBoolean());
        click(main, R.id.llFree3Days);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SalePushFragment") instanceof SalePushFragment);
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnCover() throws Exception {
        // Two bookmarks give the library at least two rows, as recycleFirstRow needs items 0 and
        // 1.
        FragmentActivity main = AppTestSupport.startInMain(readerWithBookmarks("b1", "b2"));
        Fragment home = top(main, R.id.container_home);
        // Each book shelf uses image_book for its cover, campaigns use ivCampaign.
        for (int id : new int[] {R.id.rcv_new_book, R.id.rcv_trend_book, R.id.rcv_daily_book, R.id.rcv_select_book}) {
            recycleFirstRow(list(home, id), R.id.image_book);
        }
        recycleFirstRow(list(home, R.id.rcv_campaign), R.id.ivCampaign);
        // The see-more and library lists are checked once their screens are showing.
        click(main, R.id.tv_select_book_see_more);
        recycleFirstRow(list(top(main, R.id.container_home), R.id.rcv_book_more), R.id.image_book);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        settle();
        recycleFirstRow(list(top(main, R.id.container_home), R.id.rcv_book_library), R.id.image_book);
    }

    @Test
    public void tapsRightAfterAListChangesAreIgnored() throws Exception {
        // b1 in the library gives that list a first row for the favourite tap.
        String token = readerWithBookmarks("b1");
        FragmentActivity main = AppTestSupport.startInMain(token);
        Fragment home = top(main, R.id.container_home);
        // Each home list's first row is tapped, with its btn_add_book where present, straight
        // after a data change.
        for (int id : new int[] {R.id.rcv_new_book, R.id.rcv_trend_book, R.id.rcv_daily_book, R.id.rcv_select_book,
                R.id.rcv_book_categories, R.id.rcv_campaign}) {
            tapAfterChange(list(home, id), R.id.btn_add_book);
        }
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        settle();
        // Library rows carry the favourite heart instead of the bookmark button.
        tapAfterChange(list(top(main, R.id.container_home), R.id.rcv_book_library), R.id.iv_add_favorite);
        assertNull(top(main, R.id.container_main)); // nothing opened, nothing toggled
        // b1's favourite flag and b6's bookmark, the first newest book's, must both stay unset.
        assertFalse(AppTestSupport.get(server, token, "books/b1").get("isFavorite").getAsBoolean());
        assertFalse(AppTestSupport.get(server, token, "books/b6").get("isBookmark").getAsBoolean());
    }
}
