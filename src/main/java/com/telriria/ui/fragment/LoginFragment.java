/*
 * Login screen that offers email/password, Facebook and Google sign-in and hands each attempt to
 * AuthViewModel. initViewModel creates the view model and subscribes to its LiveData streams,
 * which drive the UI: the loading overlay, message dialogs, a network-error dialog whose retry
 * re-runs doLogin, and navigation once authentication settles. Facebook results reach the callback
 * registered in initFacebookSDK only because onActivityResult forwards every result to
 * callbackManager. Google results are picked out there by the request code that doLoginGoogle
 * started with. The bound view fields are set by view binding and nulled on unbind, so handlers
 * rely on the binding being live.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.auth.LoginDTO;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.ui.activity.ForgetPasswordActivity;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.login.LoginGoogleAble;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.SpannableObject;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;

@SuppressLint("NonConstantResourceId")
public class LoginFragment extends BaseFragment implements LoginGoogleAble {

    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.edit_email)
    EditText editEmail;

    @BindView(R.id.edit_password)
    EditText editPassword;

    /**
     * Assigned in initViewModel; every click handler and the activity-result path dereference it,
     * so they assume that method has already run.
     */
    AuthViewModel authViewModel;
    @BindView(R.id.btn_goto_sign_up)
    TextView btnSignUp;

    @BindView(R.id.ivShowHideNewPassword)
    ImageView ivShowHideNewPassword;

    /**
     * Created with the fragment, so it exists before initFacebookSDK registers against it and
     * before any activity result is forwarded to it.
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();

    //region Override Method

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Keyed to this fragment as the store owner, so each LoginFragment instance gets its own
        // AuthViewModel.
        authViewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);

        // Each observer uses the fragment itself as lifecycle owner, so updates stop once the
        // fragment is destroyed.
        authViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        authViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        authViewModel.idMessage.observe(this, idMessage -> {
            // Zero is treated like null, so getString is never called with a zero resource id.
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        // Three-way outcome: null sends the user straight to the main screen, true replaces the
        // auth container with UpdateUserInfoFragment, and false does nothing.
        authViewModel.isAuthenticated.observe(this, isAuthenticated -> {
            if (isAuthenticated == null) {
                Navigator.pushToMain(mActivity);
            } else if (isAuthenticated) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_auth, UpdateUserInfoFragment.newInstance(), null, true);
            }
        });

        authViewModel.networkInvalid.observe(this, networkInvalid -> {
            if (networkInvalid != null && networkInvalid) {
                // The retry always goes through doLogin, which means an email login using whatever
                // the fields currently hold.
                new DialogErrorNetwork(this::doLogin).open(mActivity.getSupportFragmentManager());
            }
        });
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // Runs on every UI-state initialisation; it depends on callbackManager, which the field
        // initialiser has already created.
        initFacebookSDK();
        tvTitle.setText(getString(R.string.login_by_email));
        SpannableObject spannableObject = new SpannableObject(mActivity);
        // The trailing spaces separate the regular-weight prompt from the bold text appended next;
        // both spans use the same grey.
        spannableObject.addSpan(getString(R.string.suggestion_sign_up) + "   ", Color.parseColor("#4F4F4F"), R.font.bevietnam_regular, true);
        spannableObject.addSpan(getString(R.string.suggestion_sign_up_1), Color.parseColor("#4F4F4F"), R.font.bevietnam_bold, true);
        btnSignUp.setText(spannableObject.getSpan());
    }

    private void initFacebookSDK() {
        // On success a Graph "me" request fetches the profile and then signs up through the view
        // model; cancel only logs; on error any current Facebook session is also logged out.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("Success", "Login");
                        Log.d("Success", "Login");
                        // This lambda runs after executeAsync below completes; on a Graph error no
                        // view model call is made, so it must turn the loading flag off itself.
                        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                            if (response.getError() != null) {
                                authViewModel.isLoading.postValue(false);
                                showShortToast(response.getError().getErrorMessage());
                            } else {
                                SignUpDTO.FacebookRequest request = new SignUpDTO.FacebookRequest();
                                // optString tolerates absent keys instead of throwing, so missing
                                // profile fields do not abort the sign-up request.
                                request.email = object.optString("email");
                                request.facebookId = object.optString("id");
                                request.fullName = object.optString("name");
                                request.displayName = object.optString("name");
                                request.facebookToken = loginResult.getAccessToken().getToken();
                                try {
                                    // getJSONObject throws JSONException when location is absent;
                                    // that is logged and address stays unset, while the request
                                    // still goes out.
                                    request.address = object.getJSONObject("location").optString("name");
                                } catch (JSONException e) {
                                    Log.d(TAG, Objects.requireNonNull(e.getLocalizedMessage()));
                                }

                                authViewModel.signUpFacebook(request);
                            }
                        });

                        // Fields requested from the Graph API; only id, name, email and location
                        // are read in the callback above.
                        Bundle parameters = new Bundle();
                        parameters.putString(
                                "fields",
                                "id,name,link,email,birthday,gender,address,location"
                        );
                        graphRequest.setParameters(parameters);
                        graphRequest.executeAsync();
                        // Loading is switched on after the request is queued; the callback clears
                        // it only on the error branch.
                        authViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("Cancel", "Login");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("Error", "Login: " + exception.getLocalizedMessage());
                        // Clears any existing Facebook session after a failed login.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to startActivityForResult in doLoginGoogle. The
        // callbackManager call below runs unconditionally, so it also receives Google's result.
        if (requestCode == 6868) {
            authViewModel.handleResultAuthGoogle(0, data);
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the view model's resources before the base class teardown.
        authViewModel.dispose();
        super.onDestroy();
    }

    //endregion

    //region Event

    @OnClick(R.id.btn_back)
    void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_do_login)
    void doLogin() {
        // Text is sent exactly as typed; no trimming or empty check happens here.
        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();
        LoginDTO.EmailRequest request = new LoginDTO.EmailRequest();
        request.email = email;
        request.password = password;
        authViewModel.login(request);
    }

    @OnClick(R.id.btn_goto_forget_password)
    void gotoForgetPassword() {
        Navigator.push(mActivity, ForgetPasswordActivity.class);
    }

    @OnClick(R.id.btn_goto_sign_up)
    void gotoSignUpOption() {
        // If a SignUpOptionFragment is already in the manager, popping the whole back stack
        // returns to it instead of stacking a second copy.
        SignUpOptionFragment fragment = Fragments.getByTag(mActivity.getSupportFragmentManager(), SignUpOptionFragment.class);
        if (fragment == null) {
            Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_auth, SignUpOptionFragment.newInstance(), null, true);
        } else {
            Fragments.popEntireBackStack(mActivity.getSupportFragmentManager());
        }
    }

    @OnClick(R.id.btn_login_facebook)
    void doLoginFacebook() {
        // Requests only the email read permission; the outcome comes back through onActivityResult
        // to the callback registered in initFacebookSDK.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @OnClick(R.id.btn_login_apple)
    void doLoginApple() {

    }

    @OnClick(R.id.btn_login_google)
    void doLoginGoogle() {
        // Signs out first so the new sign-in intent starts without a previously selected account.
        getSignInClient(mContext).signOut();
        startActivityForResult(getSignInClient(mContext).getSignInIntent(), 6868);
    }

    /**
     * Bound to the password field's editor actions: Done or a hardware Enter submits the login.
     * Returning true consumes the event, and false leaves it to default handling.
     */
    @OnEditorAction(R.id.edit_password)
    boolean onActionDoneLogin(int actionID, KeyEvent event) {
        // The event is null unless the action came from the enter key
        if (actionID == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doLogin();
            return true;
        }
        return false;
    }

    /**
     * Password visibility flag; false means masked.
     */
    private boolean isShowNewPassword = false;
    @OnClick(R.id.ivShowHideNewPassword)
    void clickOnShowHideNewPassword() {
        // Flips the flag and swaps the icon, then applies the matching input type.
        if (isShowNewPassword) {
            isShowNewPassword = false;
            ivShowHideNewPassword.setImageResource(R.drawable.icon_hide_password);
        } else {
            isShowNewPassword = true;
            ivShowHideNewPassword.setImageResource(R.drawable.icon_show_password);
        }

        updateInputType(editPassword, isShowNewPassword);
    }

    private void updateInputType(EditText editText, boolean isShowNewPassword) {
        if (isShowNewPassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // Setting a password input type switches the field to a monospace typeface, so the
            // current typeface is captured and restored afterwards.
            Typeface typeface = editText.getTypeface();
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTypeface(typeface);
        }
        // After the input type change, a focused field gets its cursor put back at the end of the
        // text.
        if (editText.isFocused()) {
            editText.setSelection(editText.length());
        }
    }

    //endregion
}
