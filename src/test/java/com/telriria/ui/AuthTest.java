/*
 * Tests sign-up, login, Google and Facebook hand-over, password reset and AuthViewModel validation
 * under Robolectric against a fresh NanoServer from setUp. openAuth(1) opens the screen with the
 * sign-up buttons and openAuth(2) the login screen, as the buttons used with each show. After a
 * successful flow the tests check the SessionManager's user, that its accessToken matches the one
 * saved under access_token, and that MainActivity started next.
 */
package com.telriria.ui;

import static com.telriria.AppTestSupport.awaitNextActivity;
import static com.telriria.AppTestSupport.click;
import static com.telriria.AppTestSupport.lastDialogMessage;
import static com.telriria.AppTestSupport.openAuth;
import static com.telriria.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.telriria.AppTestSupport;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.server.NanoServer;
import com.telriria.ui.activity.MainActivity;
import com.telriria.ui.fragment.LoginFragment;
import com.telriria.ui.fragment.UpdateUserInfoFragment;
import com.telriria.ui.view_model.AuthViewModel;

import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private NanoServer server;
    /**
     * Taken from the application component; tests read userModel and accessToken from it after
     * each flow.
     */
    private SessionManager session;

    @Before
    public void setUp() {
        server = AppTestSupport.startHost();
        session = NanoApplication.getApplicationComponent().getSessionManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The token persisted in the DataManager, or null when none is saved.
     */
    private String savedToken() {
        return NanoApplication.getApplicationComponent().getDataManager().get("access_token", (String) null);
    }

    @Test
    public void emailSignUpThenNameThenMain() throws Exception {
        FragmentActivity auth = openAuth(1);
        click(auth, R.id.btn_sign_up_email);
        type(auth, R.id.edit_email, "new@nano.test");
        type(auth, R.id.edit_password, "secret1");
        // A confirmation unlike the password must be rejected with message_confirm_password_error
        // before anything else happens.
        type(auth, R.id.edit_password_confirm, "secret2");
        click(auth, R.id.btn_sign_up);
        assertEquals(auth.getString(R.string.message_confirm_password_error), lastDialogMessage());

        type(auth, R.id.edit_password_confirm, "secret1");
        click(auth, R.id.btn_sign_up);
        // A good sign-up shows UpdateUserInfoFragment, tagged with its class name, and has already
        // saved the session token.
        assertNotNull(auth.getSupportFragmentManager().findFragmentByTag(UpdateUserInfoFragment.class.getName()));
        assertEquals(session.accessToken, savedToken());

        type(auth, R.id.edtFullName, "Ada Reader");
        click(auth, R.id.btnContinue);
        // Continuing with a name ends the flow in MainActivity and stores that name on the
        // session's user.
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        assertEquals("Ada Reader", session.userModel.getFullname());
    }

    @Test
    public void emailLoginShowsTheServersMessageThenLandsInMain() throws Exception {
        // The account is made on the server directly; the successful login below uses secret1 as
        // its password.
        AppTestSupport.signUp(server, "reader@nano.test");
        FragmentActivity auth = openAuth(2);
        type(auth, R.id.edit_email, "reader@nano.test");
        type(auth, R.id.edit_password, "wrong-1");
        click(auth, R.id.btn_do_login);
        // The dialog shows the server's own error text, not a local string resource.
        assertEquals("Wrong e-mail or password", lastDialogMessage());

        type(auth, R.id.edit_password, "secret1");
        click(auth, R.id.btn_do_login);
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        assertEquals("reader@nano.test", session.userModel.getEmail());
        assertEquals(session.accessToken, savedToken());
    }

    @Test
    public void loginAndSignUpScreensReuseTheOneOnTheStack() throws Exception {
        FragmentActivity auth = openAuth(2);
        // Kept to check the very same LoginFragment is back on screen after the round trip.
        LoginFragment login = (LoginFragment) auth.getSupportFragmentManager().findFragmentById(R.id.container_auth);
        click(auth, R.id.btn_goto_sign_up);
        // Going to sign-up pushes one back-stack entry; going to login then pops it instead of
        // pushing another.
        assertEquals(1, auth.getSupportFragmentManager().getBackStackEntryCount());
        click(auth, R.id.btn_goto_login);
        assertEquals(0, auth.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(login, auth.getSupportFragmentManager().findFragmentById(R.id.container_auth));
    }

    /** What the Google SDK hands back after its sign-in screen: the account with its id token. */
    private static Intent googleResult(String idToken, String email) {
        // The account id is built from the token, so repeated calls with one token describe the
        // same account.
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", GoogleSignInAccount.zaa("id-" + idToken, idToken, email, "Gia Reader", "Gia",
                "Reader", null, Long.MAX_VALUE / 2000, "obfuscated", new HashSet<>()));
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return data;
    }

    private static void signInWithGoogle(FragmentActivity auth, int button, String idToken) throws Exception {
        click(auth, button);
        Intent request = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(auth).receiveResult(request, Activity.RESULT_OK, googleResult(idToken, "gia@nano.test"));
        AppTestSupport.settle();
    }

    @Test
    public void googleNewAccountGoesToTheNameThenAKnownOneToMain() throws Exception {
        FragmentActivity signUp = openAuth(1);
        signInWithGoogle(signUp, R.id.btn_sign_up_google, "google-token-1");
        // A first Google sign-in with an unknown token goes to the name screen, taking the email
        // from the Google account.
        assertNotNull(signUp.getSupportFragmentManager().findFragmentByTag(UpdateUserInfoFragment.class.getName()));
        assertEquals("gia@nano.test", session.userModel.getEmail());

        // The same token again from the login screen skips the name step and reaches MainActivity.
        FragmentActivity login = openAuth(2);
        signInWithGoogle(login, R.id.btn_login_google, "google-token-1");
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void facebookButtonsHandOverToTheFacebookSdk() throws Exception {
        FragmentActivity auth = openAuth(1);
        click(auth, R.id.btn_sign_up_facebook);
        // Only the start of the Facebook SDK's activity is checked; no result is fed back.
        assertEquals(FacebookActivity.class.getName(), shadowOf(auth).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        AppTestSupport.signUp(server, "forgetful@nano.test");
        FragmentActivity login = openAuth(2);
        click(login, R.id.btn_goto_forget_password);
        // The forgot-password screen is a separate activity, launched here so its views can be
        // driven.
        Activity forget = AppTestSupport.launch(awaitNextActivity());
        type(forget, R.id.edtEmail, "forgetful@nano.test");
        click(forget, R.id.btnSendCode);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.llCode).getVisibility());
        // The code is read from the server, which keeps the one meant for that address.
        type(forget, R.id.edtCode, server.forgotPasswordCode("forgetful@nano.test"));
        type(forget, R.id.edtNewPassword, "newpass1");
        type(forget, R.id.edtConfirmPassword, "newpass1");
        click(forget, R.id.btnConfirm);
        // Confirming finishes the reset screen; the login screen beneath is then used with the new
        // password.
        assertTrue(forget.isFinishing());

        type(login, R.id.edit_email, "forgetful@nano.test");
        type(login, R.id.edit_password, "newpass1");
        click(login, R.id.btn_do_login);
        assertEquals(MainActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void validationRulesNameTheFirstProblem() {
        // The view model is built through the test factory, with no screen involved.
        AuthViewModel auth = AppTestSupport.viewModelFactory(NanoApplication.getApplicationComponent()).create(AuthViewModel.class);
        // Each row is email, password, confirmation, with messages[i] its expected message; row 3
        // is also a mismatch yet expects message_password_empty, and row 2 has a good password yet
        // expects message_email_invalid, which pins the order: email empty, email invalid,
        // password empty, password too short, confirmation empty, mismatch.
        String[][] cases = {
                {"", "secret1", "secret1"}, {"reader@nano", "secret1", "secret1"}, {"reader@nano.test", "", "x"},
                {"reader@nano.test", "abc", "abc"}, {"reader@nano.test", "secret1", ""}, {"reader@nano.test", "secret1", "secret2"}};
        int[] messages = {R.string.message_email_empty, R.string.message_email_invalid, R.string.message_password_empty,
                R.string.message_password_length_error, R.string.message_confirm_password_empty, R.string.message_confirm_password_error};
        for (int i = 0; i < cases.length; i++) {
            SignUpDTO.EmailRequest request = new SignUpDTO.EmailRequest();
            request.email = cases[i][0];
            request.password = cases[i][1];
            request.passwordConfirm = cases[i][2];
            auth.signUp(request);
            // The main looper is idled so any update queued for idMessage arrives before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // A failing case is named as email/password/confirmation.
            assertEquals(cases[i][0] + "/" + cases[i][1] + "/" + cases[i][2], (Integer) messages[i], auth.idMessage.getValue());
        }
        assertFalse(auth.isValidCode(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((Integer) R.string.message_code_empty, auth.idMessage.getValue());
        // A non-empty wrong code gets message_code_error rather than the empty-code message.
        assertFalse(auth.isValidCode("12345"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((Integer) R.string.message_code_error, auth.idMessage.getValue());
        assertTrue(auth.isValidEmail("reader@nano.test"));
        assertFalse(auth.isValidEmail("reader@nano"));
    }
}
