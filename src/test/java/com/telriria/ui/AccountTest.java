/*
 * Drives the account tab of MainActivity under Robolectric against a NanoServer started in setUp
 * with one signed-up account. Tests click and type in the views, then check both the screen and
 * the server's state through AppTestSupport.get and post. tearDown stops the server and resets the
 * process-wide RxBus purchase flag.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.click;
import static com.telriria.AppTestSupport.settle;
import static com.telriria.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telriria.AppTestSupport;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.data.model.Book;
import com.telriria.server.NanoServer;
import com.telriria.ui.activity.MainActivity;
import com.telriria.ui.activity.WelcomeActivity;
import com.telriria.utils.RxBus;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Reassigned by the expired-session test, so tearDown stops whichever server is current.
     */
    private NanoServer server;
    /**
     * Token of the account made in setUp; each test opens MainActivity signed in with it.
     */
    private String token;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startHost();
        token = AppTestSupport.signUp(server, "reader@nano.test");
    }

    @After
    public void tearDown() {
        server.stop();
        RxBus.isPurchaseSuccess.setValue(false); // process-wide: the next test is a fresh start of the app
    }

    /**
     * Starts a new MainActivity signed in with the token and selects the account tab; every lookup
     * of that tab's views comes after this.
     */
    private void openAccount() throws Exception {
        main = (MainActivity) AppTestSupport.startInMain(token);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_account);
        settle();
    }

    /**
     * The fragment now in container_main, where the screens opened from settings are read from.
     */
    private Fragment over() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    @Test
    public void listeningTimeCountsInTheAchievementsAndFavouritesCanBeRemoved() throws Exception {
        // b1 is made a favourite on the server before the app starts, so the favourites tab has
        // exactly one row to remove.
        AppTestSupport.post(server, token, "books/b1/favorite", "{}");
        main = (MainActivity) AppTestSupport.startInMain(token);
        // The book is fetched from the server and parsed with Gson into the app's Book model, so
        // the listening time is saved against that book.
        Book book = new com.google.gson.Gson().fromJson(AppTestSupport.get(server, token, "books/b1"), Book.class);
        main.setBookReading(book);
        // 120_000 ms of playing; the tab below is expected to show 2, as 120000 / 60000 = 2
        // minutes.
        main.setDurationPlaying(120_000);
        main.callApiSaveTimeAudioTracking();
        settle();

        // openAccount replaces main with a fresh MainActivity, so the figure read next comes from
        // the server.
        openAccount();
        assertEquals("2", ((TextView) main.findViewById(R.id.tvMinuteListenBook)).getText().toString());
        ((TabLayout) main.findViewById(R.id.tabAccount)).getTabAt(1).select();
        settle();
        RecyclerView favourites = main.findViewById(R.id.layoutTabFavoriteBook).findViewById(R.id.rcv_book_library);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // Tapping the heart must both empty the list and clear isFavorite on the server.
        favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_favorite).performClick();
        settle();
        assertEquals(0, favourites.getAdapter().getItemCount());
        assertFalse(AppTestSupport.get(server, token, "books/b1").get("isFavorite").getAsBoolean());
    }

    @Test
    public void settingsChangeThePasswordSendFeedbackAndLogOut() throws Exception {
        openAccount();
        click(main, R.id.btnSetting);
        click(main, R.id.ctlChangePassword);
        type(main, R.id.edtNewPassword, "newpass1");
        type(main, R.id.edtConfirmPassword, "newpass1");
        click(main, R.id.btnChangePassword);
        assertEquals(View.VISIBLE, over().requireView().findViewById(R.id.llChangedPassword).getVisibility());
        // A login with no token and the new password proves the server stored the change.
        String login = "{\"email\":\"reader@nano.test\",\"password\":\"newpass1\"}";
        assertNotNull(AppTestSupport.post(server, null, "auth/login", login).get("token"));

        click(main, R.id.ctlFeedBack);
        type(main, R.id.edtContent, "More podcasts, please");
        click(main, R.id.btnSend);
        assertEquals("More podcasts, please", server.feedbacks().get(0).get("content"));

        click(main, R.id.tvLogout);
        assertEquals(WelcomeActivity.class.getName(), AppTestSupport.awaitNextActivity().getComponent().getClassName());
        // After logout nothing is saved under access_token; the null default makes a missing key
        // read as null.
        assertEquals(null, NanoApplication.getApplicationComponent().getDataManager().get("access_token", (String) null));
    }

    @Test
    public void anExpiredSessionTakesTheAccountTabToTheWelcomeScreen() throws Exception {
        main = (MainActivity) AppTestSupport.startInMain(token);
        // The port is kept so the new server answers on the base URL the app already uses.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        server = NanoServer.start(port); // a restarted server has lost its sessions: the saved token gets 401
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_account);
        assertEquals(WelcomeActivity.class.getName(), AppTestSupport.awaitNextActivity().getComponent().getClassName());
    }

    /**
     * Hands MainActivity a billing Purchase whose purchaseToken is the given receipt with
     * purchaseState 1; membership then depends on whether the server knows that receipt.
     */
    private void completePurchase(String receipt) throws Exception {
        String json = "{\"productId\":\"30_days_subs\",\"packageName\":\"com.telriria\",\"purchaseToken\":\"" + receipt + "\",\"purchaseState\":1}";
        main.onPurchaseCompleted(new Purchase(json, "signature"), true);
        settle();
    }

    @Test
    public void onlyAPurchaseTheStoreConfirmedMakesAMember() throws Exception {
        openAccount();
        // An unregistered receipt must leave the user a non-member and show a dialog with some
        // message.
        completePurchase("receipt-never-registered");
        assertFalse(NanoApplication.getApplicationComponent().getSessionManager().userModel.isMemberShip());
        assertTrue(AppTestSupport.lastDialogMessage().length() > 0);

        server.registerReceipt("receipt-1");
        completePurchase("receipt-1");
        assertTrue(NanoApplication.getApplicationComponent().getSessionManager().userModel.isMemberShip());
        click(main, R.id.btnSetting);
        click(main, R.id.ctlAccountStatus);
        // Expiry is 30 days ahead: 30 × 86_400_000L = 2_592_000_000 ms, which needs the long
        // suffix since it exceeds the int range, formatted dd/MM/yyyy as tvDate shows it.
        String expiry = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        assertEquals(expiry, ((TextView) over().requireView().findViewById(R.id.tvDate)).getText().toString());
    }
}
