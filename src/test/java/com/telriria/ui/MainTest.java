package com.telriria.ui;

import static com.telriria.AppTestSupport.click;
import static com.telriria.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

    private static Fragment top(FragmentActivity main, int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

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

    private static void clickItem(RecyclerView list, int position, int id) throws InterruptedException {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        settle();
    }

    @Test
    public void homeFeedLoadsEveryShelfAndRetriesWhenTheNetworkIsBack() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        Fragment home = top(main, R.id.container_home);
        assertEquals(6, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.rcv_select_book).getAdapter().getItemCount());
        assertEquals(4, list(home, R.id.rcv_book_categories).getAdapter().getItemCount());
        assertEquals(2, list(home, R.id.rcv_campaign).getAdapter().getItemCount());
        assertTrue(AppTestSupport.screenTexts(main).contains("Very little is needed to make a happy life."));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_home);
        settle();
        home = top(main, R.id.container_home);
        assertEquals(0, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AppTestSupport.lastDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(6, list(home, R.id.rcv_new_book).getAdapter().getItemCount());
    }

    @Test
    public void seeMoreCategoryAndCampaignListTheirBooks() throws Exception {
        FragmentActivity main = AppTestSupport.startInMain(null);
        click(main, R.id.tv_select_book_see_more);
        Fragment more = top(main, R.id.container_home);
        assertTrue(more instanceof BookMoreFragment);
        assertEquals(List.of("Meditations", "The Art of War", "The Science of Getting Rich"), titles(list(more, R.id.rcv_book_more)));

        main.onBackPressed();
        settle();
        clickItem(list(top(main, R.id.container_home), R.id.rcv_book_categories), 0, 0);
        Fragment category = top(main, R.id.container_home);
        assertTrue(category instanceof CategoryDetailFragment);
        assertEquals(List.of("Meditations", "The Art of War", "As a Man Thinketh"), titles(list(category, R.id.rcv_book_categories)));

        main.onBackPressed();
        settle();
        clickItem(list(top(main, R.id.container_home), R.id.rcv_campaign), 1, 0);
        Fragment campaign = top(main, R.id.container_home);
        assertTrue(campaign instanceof CampaignDetailFragment);
        assertEquals(List.of("The Art of War", "The Science of Getting Rich"), titles(list(campaign, R.id.rcv_book_campaign)));
        // a guest's bookmark tap on a row asks for an account
        clickItem(list(campaign, R.id.rcv_book_campaign), 0, R.id.btn_add_book);
        assertEquals(AuthActivity.class.getName(), AppTestSupport.awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void campaignRowsBookmarkOnTheServerAndTheIconFollows() throws Exception {
        String token = AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        clickItem(list(top(main, R.id.container_home), R.id.rcv_campaign), 1, 0);
        RecyclerView books = list(top(main, R.id.container_home), R.id.rcv_book_campaign);
        clickItem(books, 0, R.id.btn_add_book);
        assertTrue(AppTestSupport.get(server, token, "books/b2").get("isBookmark").getAsBoolean());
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
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("The Art of War", "The Adventures of Sherlock Holmes", "The Science of Getting Rich"),
                titles(list(search, R.id.rcv_book_search)));

        field.setText("nothing like this");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.llEmptyBook).getVisibility());
    }

    @Test
    public void bookmarkOnHomeAppearsInTheLibraryTab() throws Exception {
        FragmentActivity guest = AppTestSupport.startInMain(null);
        ((BottomNavigationView) guest.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_library);
        settle();
        assertEquals(View.VISIBLE, top(guest, R.id.container_home).requireView().findViewById(R.id.llLogin).getVisibility());

        String token = AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity main = AppTestSupport.startInMain(token);
        // back from a category, home's re-created view keeps one set of observers: each tap toggles once
        clickItem(list(top(main, R.id.container_home), R.id.rcv_book_categories), 0, 0);
        main.onBackPressed();
        settle();
        RecyclerView newest = list(top(main, R.id.container_home), R.id.rcv_new_book);
        String title = titles(newest).get(0);
        clickItem(newest, 0, R.id.btn_add_book);
        clickItem(newest, 0, R.id.btn_add_book);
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
        clickItem(newest, 0, 0);
        OverViewBookFragment overview = (OverViewBookFragment) top(main, R.id.container_main);
        assertEquals("The Science of Getting Rich", ((TextView) overview.requireView().findViewById(R.id.tv_book_title)).getText().toString());

        click(main, R.id.img_favorite);
        assertTrue(AppTestSupport.get(server, token, "books/b6").get("isFavorite").getAsBoolean());
        click(main, R.id.img_book_mark);
        assertTrue(AppTestSupport.get(server, token, "books/b6").get("isBookmark").getAsBoolean());
        click(main, R.id.llFree3Days);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SalePushFragment") instanceof SalePushFragment);
    }
}
