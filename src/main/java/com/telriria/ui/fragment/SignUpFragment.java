/*
 * Collects sign-up details by email, Facebook or Google and hands them to AuthViewModel.
 * initViewModel subscribes to the view model's loading, message, authentication and network
 * streams and turns them into a spinner, dialogs or navigation. initStateUI registers the Facebook
 * login callback and builds the styled "go to login" label. The Facebook flow runs from
 * gotoSignUpFacebook through the SDK to the registered callback, which runs a Graph "me" request
 * and passes the profile to signUpFacebook. Google sign-in and Facebook results both return
 * through onActivityResult, which has to forward data to callbackManager for the Facebook callback
 * to fire. Two flags track whether each password field shows plain text.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.auth.SignUpDTO;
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
public class SignUpFragment extends BaseFragment implements LoginGoogleAble {

    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_password_confirm)
    EditText editPasswordConfirm;
    @BindView(R.id.btn_goto_login)
    TextView btnLogin;
    @BindView(R.id.ivShowHideNewPassword)
    ImageView ivShowHideNewPassword;
    @BindView(R.id.ivShowHideRetypePassword)
    ImageView ivShowHideRetypePassword;

    /**
     * Assigned in initViewModel and used by every sign-up path and by onActivityResult.
     */
    private AuthViewModel authViewModel;

    /**
     * Created when the fragment is constructed, so it already exists when initFacebookSDK
     * registers it and when onActivityResult forwards results to it.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    /**
     * False means the field is masked; each click on its eye icon flips the flag and reapplies the
     * input type.
     */
    private boolean isShowNewPassword = false;
    private boolean isShowRetypePassword = false;

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        authViewModel = new ViewModelProvider(this, viewModelProvider).get(AuthViewModel.class);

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
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        // Three cases: null goes straight to the main screen, true opens UpdateUserInfoFragment in
        // container_auth with a back-stack entry, and false does nothing.
        authViewModel.isAuthenticated.observe(this, isAuthenticated -> {
            if (isAuthenticated == null) {
                Navigator.pushToMain(mActivity);
            } else if (isAuthenticated) {
                Fragments.replace(
                        mActivity.getSupportFragmentManager(),
                        R.id.container_auth,
                        UpdateUserInfoFragment.newInstance(),
                        null,
                        true
                );
            }
        });

        authViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                // The error dialog receives doSignUp as its retry action, so a retry resends the
                // email form as it currently reads, even if the failed call came from another
                // path.
                new DialogErrorNetwork(this::doSignUp).open(mActivity.getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();

        // Registers the Facebook callback on the LoginManager instance; this needs to run before
        // gotoSignUpFacebook can deliver a result here.
        initFacebookSDK();
        SpannableObject object = new SpannableObject(mActivity);
        // Two spans share one colour but differ in font; the three trailing spaces keep the
        // regular and bold parts apart.
        object.addSpan(getString(R.string.suggestion_login) + "   ", Color.parseColor("#4F4F4F"), R.font.bevietnam_regular, true);
        object.addSpan(getString(R.string.suggestion_login_1), Color.parseColor("#4F4F4F"), R.font.bevietnam_bold, true);
        btnLogin.setText(object.getSpan());
    }

    private void initFacebookSDK() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("Success", "Login");

                        // The callback runs after the request completes: an error clears the
                        // spinner and shows a toast, and success builds a FacebookRequest for
                        // signUpFacebook.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    if (response.getError() != null) {
                                        authViewModel.isLoading.postValue(false);
                                        showShortToast(response.getError().getErrorMessage());
                                    } else {
                                        SignUpDTO.FacebookRequest facebookRequest = new SignUpDTO.FacebookRequest();
                                        // optString yields an empty string for a missing key, so
                                        // an email the user did not grant becomes "" rather than
                                        // null.
                                        facebookRequest.email = object.optString("email");
                                        facebookRequest.facebookId = object.optString("id");
                                        facebookRequest.fullName = object.optString("name");
                                        facebookRequest.displayName = object.optString("name");
                                        facebookRequest.facebookToken = loginResult.getAccessToken().getToken();

                                        try {
                                            // getJSONObject throws JSONException when "location"
                                            // is absent; the exception is only logged and address
                                            // stays unset.
                                            facebookRequest.address = object.getJSONObject("location").optString("name");
                                        } catch (JSONException exception) {
                                            Log.d(TAG, Objects.requireNonNull(exception.getLocalizedMessage()));
                                        }

                                        authViewModel.signUpFacebook(facebookRequest);
                                    }

                                });


                        Bundle parameters = new Bundle();
                        // The Graph API returns only the listed fields, so the email, id, name and
                        // location read above must stay in this list.
                        parameters.putString("fields", "id,name,link,email,birthday,gender,address,location");
                        request.setParameters(parameters);
                        request.executeAsync();

                        // The spinner is turned on after the async request starts, and postValue
                        // lets this run off the main thread.
                        authViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("Cancel", "Login");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d("Error", "Login: " + exception.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6868 is the request code passed with the Google sign-in intent in gotoSignUpGoogle, so
        // only that result reaches handleResultAuthGoogle.
        if (requestCode == 6868) {
            authViewModel.handleResultAuthGoogle(0, data);
        }

        // Every result goes on to callbackManager whatever its code, because that is how the
        // Facebook login outcome reaches the callback registered in initFacebookSDK.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        authViewModel.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btn_sign_up_facebook)
    void gotoSignUpFacebook() {
        // Requests only the email permission; the result comes back through onActivityResult and
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @OnClick(R.id.btn_sign_up_google)
    void gotoSignUpGoogle() {
        // Signs out of any prior session on the sign-in client before starting its intent.
        getSignInClient(mContext).signOut();
        startActivityForResult(getSignInClient(mContext).getSignInIntent(), 6868);
    }

    @OnClick(R.id.btn_sign_up_apple)
    void gotoSignUpApple() {

    }

    @OnClick(R.id.btn_back)
    void goBack() {
        onBackPressed();
    }


    @OnClick(R.id.btn_sign_up)
    void doSignUp() {
        // No check happens here: the three strings are sent to authViewModel.signUp as typed,
        // empty ones included.
        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();
        String passwordConfirm = editPasswordConfirm.getText().toString();

        SignUpDTO.EmailRequest signUpDTO = new SignUpDTO.EmailRequest();
        signUpDTO.email = email;
        signUpDTO.password = password;
        signUpDTO.passwordConfirm = passwordConfirm;

        authViewModel.signUp(signUpDTO);
    }

    @OnClick(R.id.tv_service_rules)
    void gotoServiceRules() {
        String url = getString(R.string.service_rules_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    @OnClick(R.id.btn_goto_login)
    void gotoLogin() {
        // If a LoginFragment is already registered, popping the whole back stack returns to it;
        // otherwise a new one is swapped in with a back-stack entry.
        LoginFragment fragment = Fragments.getByTag(mActivity.getSupportFragmentManager(), LoginFragment.class);
        if (fragment == null) {
            Fragments.replace(
                    mActivity.getSupportFragmentManager(),
                    R.id.container_auth,
                    LoginFragment.newInstance(),
                    null,
                    true
            );
        } else {
            Fragments.popEntireBackStack(mActivity.getSupportFragmentManager());
        }

    }

    @OnEditorAction(R.id.edit_password_confirm)
    boolean onActionDoneRegister(int actionId, KeyEvent event) {
        // Either the keyboard's Done action or a hardware Enter key submits; returning true
        // consumes the event, and false leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            doSignUp();
            return true;
        }
        return false;
    }

    @OnClick(R.id.ivShowHideNewPassword)
    void clickOnShowHideNewPassword() {
        // A worked example: the first tap turns false into true, shows icon_show_password and
        // makes the text plain; the next tap reverses all three.
        if (isShowNewPassword) {
            isShowNewPassword = false;
            ivShowHideNewPassword.setImageResource(R.drawable.icon_hide_password);
        } else {
            isShowNewPassword = true;
            ivShowHideNewPassword.setImageResource(R.drawable.icon_show_password);
        }

        updateInputType(editPassword, isShowNewPassword);
    }

    @OnClick(R.id.ivShowHideRetypePassword)
    void clickOnShowHideRetypePassword() {
        if (isShowRetypePassword) {
            isShowRetypePassword = false;
            ivShowHideRetypePassword.setImageResource(R.drawable.icon_hide_password);
        } else {
            isShowRetypePassword = true;
            ivShowHideRetypePassword.setImageResource(R.drawable.icon_show_password);
        }

        updateInputType(editPasswordConfirm, isShowRetypePassword);
    }

    /**
     * The parameter name shadows the editPassword field, so this method acts only on the EditText
     * passed in, whether that is the password or the confirmation field.
     */
    private void updateInputType(EditText editPassword, boolean isShow) {
        if (isShow) {
            // TYPE_CLASS_TEXT without the password variation shows the characters in clear text.
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            // Changing the input type resets the typeface, so keep the current one
            Typeface old = editPassword.getTypeface();
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editPassword.setTypeface(old);
        }


        // The cursor is moved to the end only when the field has focus, so switching visibility
        // while typing keeps the caret after the last character.
        if (editPassword.isFocused()) {
            editPassword.setSelection(editPassword.length());
        }
    }
}
