/*
 * Each test starts a NanoServer on a free port and points the base URL property at it. It then
 * builds view models through AppTestSupport.viewModelFactory over the application's component, so
 * every call goes through the app's own Retrofit client. Tests drive view models and use waitFor
 * until a LiveData value or the shared SessionManager changes, since answers come back on network
 * threads. Because that session is the component's single instance, a sign-up in one view model is
 * visible to the next within a test. After each test the server stops, the property is cleared and
 * the purchase flag is reset.
 */
package com.telriria.server;

import static com.telriria.AppTestSupport.viewModelFactory;
import static com.telriria.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.telriria.NanoApplication;
import com.telriria.core.SessionManager;
import com.telriria.data.Chapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.EpisodeModel;
import com.telriria.data.model.PaymentOrderParam;
import com.telriria.data.model.PodcastModel;
import com.telriria.data.model.auth.LoginDTO;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.view_model.*;
import com.telriria.utils.RxBus;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NanoServer answers the app's own view models, through the Retrofit client of the app's graph. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private NanoServer server;
    private ViewModelFactory factory;
    /**
     * The component's session, the state the view models write into and the assertions read.
     */
    private SessionManager session;

    @Before
    public void start() {
        // Port 0 picks a free port; baseUrl reports the one in use.
        server = NanoServer.start(0);
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, server.baseUrl());
        factory = viewModelFactory(NanoApplication.getApplicationComponent());
        session = NanoApplication.getApplicationComponent().getSessionManager();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
        RxBus.isPurchaseSuccess.setValue(false); // process-wide: the next test is a fresh start of the app
    }

    private AuthViewModel signUp(String email) throws InterruptedException {
        AuthViewModel auth = factory.create(AuthViewModel.class);
        SignUpDTO.EmailRequest request = new SignUpDTO.EmailRequest();
        request.email = email;
        request.password = request.passwordConfirm = "secret1";
        auth.signUp(request);
        // Waits for either outcome, success or an error message, so a rejected sign-up also
        // returns and its message can be checked.
        waitFor(() -> auth.isAuthenticated.getValue() != null || auth.message.getValue() != null);
        return auth;
    }

    /**
     * Does not wait; each caller waits for the condition it expects, such as a message or a filled
     * user.
     */
    private AuthViewModel login(String email, String password) {
        AuthViewModel auth = factory.create(AuthViewModel.class);
        LoginDTO.EmailRequest request = new LoginDTO.EmailRequest();
        request.email = email;
        request.password = password;
        auth.login(request);
        return auth;
    }

    private static List<String> ids(List<Book> books) {
        return books.stream().map(Book::getId).collect(Collectors.toList());
    }

    @Test
    public void accountsSignUpLogInAndRename() throws Exception {
        signUp("ada@nano.test");
        assertEquals("ada@nano.test", session.userModel.getEmail());
        assertEquals("email", session.userModel.getLoginPlatform());
        assertEquals(session.accessToken, NanoApplication.getApplicationComponent().getDataManager().get("access_token", ""));

        AuthViewModel auth = factory.create(AuthViewModel.class);
        auth.updateUserInfo("Ada Lovelace");
        waitFor(() -> Boolean.TRUE.equals(auth.isUpdateFullNameSuccess.getValue()));
        assertEquals("Ada Lovelace", session.userModel.getFullname());

        // Upper-case letters in the address still hit the existing account, so e-mail uniqueness
        // ignores case.
        assertEquals("This e-mail is already registered", signUp("ADA@nano.test").message.getValue());
        AuthViewModel wrong = login("ada@nano.test", "secret2");
        waitFor(() -> wrong.message.getValue() != null);
        assertEquals("Wrong e-mail or password", wrong.message.getValue());
    }

    @Test
    public void searchMatchesTitlesAndAuthorsInAnyCaseByPage() throws Exception {
        SearchViewModel search = factory.create(SearchViewModel.class);
        // Matches "ART" in any case across titles and authors, page 1 of size 10, returning both
        // matches b2 and b4.
        search.searchBook("ART", 1, 10, false); // a guest: no token needed to browse
        waitFor(() -> search.bookSearch.getValue() != null);
        assertEquals(List.of("b2", "b4"), ids(search.bookSearch.getValue())); // "The Art of War", Arthur Conan Doyle's
        SearchViewModel second = factory.create(SearchViewModel.class);
        // With page size 1, page 2 holds only the second of those two matches, b4.
        second.searchBook("art", 2, 1, true);
        waitFor(() -> second.bookSearch.getValue() != null);
        assertEquals(List.of("b4"), ids(second.bookSearch.getValue()));
    }

    @Test
    public void libraryListsABookmarkedBook() throws Exception {
        signUp("reader@nano.test");
        OverViewBookViewModel overview = factory.create(OverViewBookViewModel.class);
        // The server needs only the book id, so a Book is built from a one-field JSON.
        overview.createBookmarkBook(new Gson().fromJson("{\"id\":\"b3\"}", Book.class));
        waitFor(() -> Boolean.TRUE.equals(overview.isUpdateBookmarkBookDone.getValue()));

        LibraryViewModel library = factory.create(LibraryViewModel.class);
        library.getListLibraryBooks(1, 100);
        waitFor(() -> library.books.getValue() != null);
        assertEquals(List.of("b3"), ids(library.books.getValue()));
        assertTrue(library.books.getValue().get(0).isBookmark);
    }

    @Test
    public void chaptersComeWithTheirDetails() throws Exception {
        ChapterBookViewModel reader = factory.create(ChapterBookViewModel.class);
        // Page 1 of size 2 yields chapters 1 and 2, while totalChapters reports 3 for the whole
        // book.
        reader.loadListChapters("b1", 1, 2, false);
        waitFor(() -> reader.listChapters.getValue() != null);
        List<Chapter> chapters = reader.listChapters.getValue();
        assertEquals(List.of(1, 2), chapters.stream().map(c -> c.chapterId).collect(Collectors.toList()));
        assertEquals("Book Two", chapters.get(1).chapterTitle);
        assertTrue(chapters.get(1).chapterContent.startsWith("Begin the morning"));
        assertEquals("Very little is needed to make a happy life.", chapters.get(0).quotes.quote);
        assertEquals((Integer) 3, reader.totalChapters.getValue()); // all chapters of the book
    }

    @Test
    public void podcastsComeWithTheirEpisodes() throws Exception {
        PodcastViewModel podcasts = factory.create(PodcastViewModel.class);
        podcasts.getListPodcast();
        waitFor(() -> podcasts.listPodcasts.getValue() != null);
        List<PodcastModel> list = podcasts.listPodcasts.getValue();
        assertEquals(List.of("p1", "p2"), list.stream().map(PodcastModel::getId).collect(Collectors.toList()));
        // Index 2 is the third episode of the first podcast, so its episode id is 3 and its series
        // is p1.
        EpisodeModel third = list.get(0).getListEpisode().get(2);
        assertEquals(3, list.get(0).getListEpisode().size());
        assertEquals("p1", third.getSeriesId());
        assertEquals(3, third.getEpisodeId());
        assertEquals(third.getDuration(), third.getAudio().getDuration());
    }

    @Test
    public void paymentIsRefusedUnlessTheStoreConfirmedTheReceipt() throws Exception {
        signUp("buyer@nano.test");
        MainViewModel main = factory.create(MainViewModel.class);
        PaymentOrderParam order = new PaymentOrderParam("nano_30_days", "com.telriria", "receipt-1", true);
        // Before the receipt is registered, the request ends (isLoading false) without granting
        // membership.
        main.paymentOrder(order, false);
        waitFor(() -> Boolean.FALSE.equals(main.isLoading.getValue()));
        assertFalse(session.userModel.isMemberShip());
        assertNull(session.userModel.getMembershipStatus());

        // The same order succeeds once the server knows the receipt.
        server.registerReceipt("receipt-1");
        main.paymentOrder(order, false);
        waitFor(() -> session.userModel.isMemberShip());
        assertEquals("nano_30_days", session.userModel.getMembershipStatus().getPackageId());
        long expiry = session.userModel.getMembershipStatus().getExpiredAt().getTime() - System.currentTimeMillis();
        // The remaining time in milliseconds divided by 86,400,000 and rounded gives days. For
        // example, 29.99 days left after the request rounds to 30.
        assertEquals(30, Math.round(expiry / 86_400_000.0));

        // Dropping the local user makes getMe reload it, so the membership seen next comes from
        // the server.
        session.userModel = null; // the server keeps it
        factory.create(SplashViewModel.class).getMe();
        waitFor(() -> session.userModel != null);
        assertTrue(session.userModel.isMemberShip());
    }

    @Test
    public void aMissingTokenLogsTheUserOut() throws Exception {
        signUp("gone@nano.test");
        // Only the session's token is cleared, so the library call goes out without one and the
        // server refuses it. The view model then requires a logout, clearing the user and the
        // stored token.
        session.accessToken = null;
        LibraryViewModel library = factory.create(LibraryViewModel.class);
        library.getListLibraryBooks(1, 10);
        waitFor(() -> Boolean.TRUE.equals(library.isLogoutRequired.getValue()));
        assertNull(session.userModel);
        assertEquals("", NanoApplication.getApplicationComponent().getDataManager().get("access_token", ""));
    }

    @Test
    public void forgotPasswordCodeSetsANewPassword() throws Exception {
        // Signs the new account out locally before starting the forgot-password flow.
        signUp("forgetful@nano.test").logoutLocal();
        AuthViewModel auth = factory.create(AuthViewModel.class);
        auth.confirmEmail("forgetful@nano.test");
        waitFor(() -> Boolean.TRUE.equals(auth.isConfirmEmailSuccess.getValue()));
        // Reads the code the server issued for this address, which must be six characters.
        String code = server.forgotPasswordCode("forgetful@nano.test");
        assertEquals(6, code.length());

        // Picks a six-digit code certain to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        auth.verifyForgotPassword(code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        waitFor(() -> auth.message.getValue() != null);
        assertEquals("Wrong or expired code", auth.message.getValue());
        auth.verifyForgotPassword(code, "newpass1", "newpass1");
        waitFor(() -> Boolean.TRUE.equals(auth.isVerifyForgotPasswordSuccess.getValue()));

        // Logging in with the new password must fill the session with this account.
        login("forgetful@nano.test", "newpass1");
        waitFor(() -> session.userModel != null);
        assertEquals("forgetful@nano.test", session.userModel.getEmail());
    }
}
