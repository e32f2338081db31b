/*
 * Shows the sign-up choices (email, Facebook, Google) and reacts to AuthViewModel state.
 * initViewModel observes loading, message and authentication LiveData, turning them into a
 * spinner, dialogs and navigation. Facebook sign-up registers a callback on the shared
 * callbackManager; after login a Graph "me" request fetches the profile, which is copied into a
 * FacebookRequest for the view model. Google sign-in launches an intent with request code 6868,
 * and onActivityResult hands that result to the view model and passes every result to
 * callbackManager. The login link either pushes LoginFragment or pops back to an existing one.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.login.LoginGoogleAble;
import com.telriria.ui.view_model.AuthViewModel;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.SpannableObject;

import java.util.Arrays;

import org.json.JSONException;

@SuppressLint("NonConstantResourceId")
public class SignUpOptionFragment extends BaseFragment implements LoginGoogleAble {

    AuthViewModel authViewModel;

    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_goto_login)
    TextView btnLogin;

    /**
     * Created at construction and shared by the callback registered in initFacebookSDK and the
     * forwarding in onActivityResult; without that forwarding, the Facebook callback never fires.
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();

    public static SignUpOptionFragment newInstance() {
        return new SignUpOptionFragment();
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
        authViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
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
        authViewModel.idMessage.observe(this, id -> {
            // An id of 0 is treated like null, meaning no message to show.
            if (id != null && id != 0) {
                new DialogMessage(getString(id)).open(mActivity.getSupportFragmentManager());
            }
        });
        // Three outcomes: null goes straight to the main screen, true opens UpdateUserInfoFragment
        // to collect the name, and false does nothing.
        authViewModel.isAuthenticated.observe(this, aBoolean -> {
            if (aBoolean == null) {
                Navigator.pushToMain(mActivity);
            } else {
                if (aBoolean) {
                    Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_auth, UpdateUserInfoFragment.newInstance(), null, true);
                }
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // Registers the Facebook callback each time initStateUI runs, before any Facebook button
        // click can start a login.
        initFacebookSDK();
        tvTitle.setText(getString(R.string.sign_up_by_email));
        SpannableObject object = new SpannableObject(mActivity);
        // Builds the login link as the regular-weight suggestion text plus three spaces, then the
        // bold second part, both in the same dark gray.
        object.addSpan(getString(R.string.suggestion_login) + "   ", Color.parseColor("#4F4F4F"), R.font.bevietnam_regular, true);
        object.addSpan(getString(R.string.suggestion_login_1), Color.parseColor("#4F4F4F"), R.font.bevietnam_bold, true);
        btnLogin.setText(object.getSpan());
    }



    private void initFacebookSDK() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Success", "Login");
                // The lambda runs after executeAsync completes; object holds the requested profile
                // fields and response carries any Graph error.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (response.getError() != null) {
                        // On a Graph error the spinner is turned off here; on success it stays on
                        // and the later state comes from signUpFacebook.
                        authViewModel.isLoading.postValue(false);
                        showShortToast(response.getError().getErrorMessage());
                    } else {
                        SignUpDTO.FacebookRequest signUpRequest = new SignUpDTO.FacebookRequest();
                        // optString yields an empty string for a missing key, so an account that
                        // shares no email still produces a request with email "".
                        signUpRequest.email = object.optString("email");
                        signUpRequest.facebookId = object.optString("id");
                        signUpRequest.fullName = object.optString("name");
                        signUpRequest.displayName = object.optString("name");
                        signUpRequest.facebookToken = loginResult.getAccessToken().getToken();
                        try {
                            // getJSONObject throws when "location" is absent or not an object; the
                            // exception is only logged, address stays unset, and the request is
                            // still sent.
                            signUpRequest.address = object.getJSONObject("location").optString("name");
                        } catch (JSONException e) {
                            Log.d(TAG, e.getLocalizedMessage());
                        }

                        authViewModel.signUpFacebook(signUpRequest);

                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph response to these fields; only id, name, email and location are
                // read in the callback.
                parameters.putString("fields", "id,name,link,email,birthday,gender,address,location");
                request.setParameters(parameters);
                request.executeAsync();
                // Loading is switched on right after the request is dispatched, so the spinner
                // covers the network round trip.
                authViewModel.isLoading.postValue(true);
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged; loading was never turned on for them, so
                // nothing needs resetting.
                Log.d("Cancel", "Login");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Error", "Login: " + error.getLocalizedMessage());
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_sign_up_option;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6868 is the request code used for Google sign-in
        if (requestCode == 6868) {
            // Only results whose code matches the one used in gotoSignUpGoogle reach the Google
            // handler.
            authViewModel.handleResultAuthGoogle(0, data);
        }
        // Called for every request code so the Facebook SDK can pick out its own login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Disposes view model work before the fragment's own teardown runs.
        authViewModel.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.btn_sign_up_email)
    void gotoSignUpEmail() {
        // Pushes the email sign-up form into the auth container.
        Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_auth, SignUpFragment.newInstance(), null, true);
    }

    @OnClick(R.id.btn_sign_up_facebook)
    void gotoSignUpFacebook() {
        // Asks only for the email read permission; the result arrives through onActivityResult and
        // the callback from initFacebookSDK.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @OnClick(R.id.btn_sign_up_google)
    void gotoSignUpGoogle() {
        // Signs out of any cached Google account first so the sign-in intent is not tied to the
        // previous choice.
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

    @OnClick(R.id.tv_service_rules)
    void gotoServiceRule() {
        String rulesLink = getString(R.string.service_rules_link);
        // Opens the rules link from string resources with whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rulesLink)));
    }

    @OnClick(R.id.btn_goto_login)
    void gotoLogin() {
        // If a LoginFragment is already present, popping the whole back stack returns to it
        // instead of stacking a second copy.
        LoginFragment f = Fragments.getByTag(mActivity.getSupportFragmentManager(), LoginFragment.class);
        if (f == null) {
            Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_auth, LoginFragment.newInstance(), null, true);
        } else {
            Fragments.popEntireBackStack(mActivity.getSupportFragmentManager());
        }
    }
}
