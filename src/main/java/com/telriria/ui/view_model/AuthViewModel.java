/*
 * Runs the sign-up, login, password and profile flows behind the authentication screens. Each
 * network action first checks NetworkConnectReceiver.isConnected(). When offline, it only posts
 * true to networkInvalid. Otherwise it may validate input locally, posting a string resource id to
 * idMessage at the first rule that fails, and then chains authService calls with RxJava. Sign-up
 * and login store the returned token in sessionManager.accessToken and in dataManager under
 * "access_token" before getMe is requested, then cache the user in sessionManager.userModel.
 * Results reach the UI only through the MutableLiveData fields, set with postValue, and every
 * subscription is added to compositeDisposable.
 */
package com.telriria.ui.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.ResponseBase;
import com.telriria.core.ui.ResponseError;
import com.telriria.data.model.auth.ChangePasswordParam;
import com.telriria.data.model.auth.LoginDTO;
import com.telriria.data.model.auth.SignUpDTO;
import com.telriria.data.model.auth.UpdateUserInfoParam;
import com.telriria.data.model.auth.UserModel;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class AuthViewModel extends NanoViewModel {


    /**
     * Set by field injection after construction, through AuthViewModel_Factory.get or
     * AuthViewModel_MembersInjector, so no action may run before injection has happened.
     */
    @Inject
    ApiAuthService authService;

    /**
     * Set to true when a request starts. Success callbacks post false themselves, while errors and
     * completion are passed to handleError(isLoading) and onCompleted(isLoading).
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Posted true after a new account is created and after loginFacebook or loginGoogle. Posted
     * null after email login and after a social sign-up that finds an existing account, so
     * observers must tell null apart from true.
     */
    public final MutableLiveData<Boolean> isAuthenticated = new MutableLiveData<>();
    /**
     * Posted false only when forgotPassword times out; every other outcome of confirmEmail posts
     * true.
     */
    public final MutableLiveData<Boolean> isConfirmEmailSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isVerifyForgotPasswordSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isChangePasswordSuccess = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateFullNameSuccess = new MutableLiveData<>();


    /**
     * Takes no arguments because all dependencies, including those of NanoViewModel, are written
     * into fields after the object exists.
     */
    @Inject
    public AuthViewModel() {

    }

    /**
     * Email sign-up: validate, call signUp, store the token, log a "sign_up" analytics event with
     * method "Email", then load the profile with getMe.
     */
    public void signUp(SignUpDTO.EmailRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            // On failure, validateSignUp has already posted the message id, so the method just
            // returns without touching isLoading.
            if (validateSignUp(request.email, request.password, request.passwordConfirm)) {

                isLoading.postValue(true);
                Disposable disposable = preConsumer(authService.signUp(request))
                        .flatMap(base -> {
                            // The token is kept in memory and persisted before getMe is requested
                            // inside the same flatMap, so the profile call always follows a stored
                            // token.
                            sessionManager.accessToken = base.data.token;
                            dataManager.put("access_token", base.data.token);
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Email");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("sign_up", bundle);
                            // flatMap subscribes to getMe only after signUp emits, so the two
                            // requests run strictly in sequence and a signUp error skips getMe.
                            return preConsumer(authService.getMe());
                        }).subscribe(base -> {
                            sessionManager.userModel = base.data;
                            isLoading.postValue(false);
                            isAuthenticated.postValue(true);

                        }, handleError(isLoading), onCompleted(isLoading));

                compositeDisposable.add(disposable);

            }
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Facebook sign-up that also handles accounts that already exist: the HTTP status decides
     * whether the outcome is reported as a sign-up or a login.
     */
    public void signUpFacebook(SignUpDTO.FacebookRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            // true when the server answers 200 (existing account), false on 201 (new account)
            AtomicBoolean existingAccount = new AtomicBoolean(false);
            Disposable disposable = preConsumer(authService.signUpByFacebook(request))
                    .flatMap(response -> {
                        // Any other success status besides 200 and 201 leaves the flag false, so
                        // it is reported as a new account.
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                existingAccount.set(true);
                            } else if (response.code() == 201) {
                                existingAccount.set(false);
                            }
                            // If the body is null, no token is stored but getMe is still
                            // requested.
                            ResponseBase<SignUpDTO.Response> base = response.body();
                            if (base != null) {
                                sessionManager.accessToken = base.data.token;
                                dataManager.put("access_token", base.data.token);
                            }
                        } else {
                            // Reading the error body as a string can throw IOException; the lambda
                            // passes that on to handleError.
                            String responseString = response.errorBody().string();
                            // A body that starts with an HTML doctype is posted as-is; anything
                            // else is parsed as JSON into ResponseError and only its message is
                            // posted.
                            if (!responseString.startsWith("<!DOCTYPE html>")) {
                                ResponseError responseError = gson.fromJson(responseString, ResponseError.class);
                                message.postValue(responseError.message);
                            } else {
                                message.postValue(responseString);
                            }
                            // The empty Observable emits nothing, so the success callback does not
                            // run and the chain goes straight to completion.
                            return Observable.<ResponseBase<UserModel>>empty();
                        }
                        return preConsumer(authService.getMe());
                    })
                    .subscribe(base -> {
                        sessionManager.userModel = base.data;
                        isLoading.postValue(false);
                        // New accounts log "sign_up" and post true; existing accounts log "login"
                        // and post null, matching what email login posts.
                        if (!existingAccount.get()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Facebook");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("sign_up", bundle);
                            isAuthenticated.postValue(true);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Facebook");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("login", bundle);
                            isAuthenticated.postValue(null);
                        }
                    }, handleError(isLoading), onCompleted(isLoading));

            compositeDisposable.add(disposable);

        } else {
            networkInvalid.postValue(true);
        }
    }


    /**
     * Same status-based flow as signUpFacebook, but it raises isLoading first. It is private and
     * is reached from handleResultAuthGoogle when typeGoogle is 0.
     */
    private void signUpGoogle(SignUpDTO.GoogleRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            // true when the server answers 200 (existing account), false on 201 (new account)
            AtomicBoolean existingAccount = new AtomicBoolean(false);
            isLoading.postValue(true);
            Disposable disposable = preConsumer(authService.signUpByGoogle(request))
                    .flatMap(response -> {
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                existingAccount.set(true);
                            } else if (response.code() == 201) {
                                existingAccount.set(false);
                            }
                            ResponseBase<SignUpDTO.Response> base = response.body();
                            if (base != null) {
                                sessionManager.accessToken = base.data.token;
                                dataManager.put("access_token", base.data.token);
                            }
                        } else {
                            String responseString = response.errorBody().string();
                            if (!responseString.startsWith("<!DOCTYPE html>")) {
                                ResponseError responseError = gson.fromJson(responseString, ResponseError.class);
                                message.postValue(responseError.message);
                            } else {
                                message.postValue(responseString);
                            }
                            return Observable.<ResponseBase<UserModel>>empty();
                        }
                        return preConsumer(authService.getMe());
                    })
                    .subscribe(base -> {
                        sessionManager.userModel = base.data;
                        isLoading.postValue(false);
                        if (!existingAccount.get()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Google");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("sign_up", bundle);
                            isAuthenticated.postValue(true);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Google");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("login", bundle);
                            isAuthenticated.postValue(null);
                        }
                    }, handleError(isLoading), onCompleted(isLoading));

            compositeDisposable.add(disposable);

        } else {
            networkInvalid.postValue(true);
        }

    }

    /**
     * Email login: validatorLogin checks, call login, store the token, log a "login" event with
     * method "Email", then getMe. Success posts null to isAuthenticated, not true.
     */
    public void login(LoginDTO.EmailRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            if (validatorLogin(request.email, request.password)) {

                isLoading.postValue(true);
                Disposable disposable = preConsumer(authService.login(request))
                        .flatMap(base -> {

                            sessionManager.accessToken = base.data.token;
                            dataManager.put("access_token", base.data.token);
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "Email");
                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("login", bundle);

                            return preConsumer(authService.getMe());
                        }).subscribe(base -> {
                            sessionManager.userModel = base.data;
                            isLoading.postValue(false);
                            isAuthenticated.postValue(null);

                        }, handleError(isLoading), onCompleted(isLoading));

                compositeDisposable.add(disposable);

            }
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Facebook login has no local validation and no analytics event, and it posts true on success.
     */
    public void loginFacebook(LoginDTO.FacebookRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            Disposable disposable = preConsumer(authService.loginByFacebook(request))
                    .flatMap(base -> {

                        sessionManager.accessToken = base.data.token;
                        dataManager.put("access_token", base.data.token);
                        return preConsumer(authService.getMe());
                    }).subscribe(base -> {

                        sessionManager.userModel = base.data;
                        isLoading.postValue(false);
                        isAuthenticated.postValue(true);

                    }, handleError(isLoading), onCompleted(isLoading));

            compositeDisposable.add(disposable);

        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Google login, reached from handleResultAuthGoogle for any typeGoogle other than 0. The flow
     * is the same as loginFacebook.
     */
    public void loginGoogle(LoginDTO.GoogleRequest request) {
        if (NetworkConnectReceiver.isConnected()) {
            Disposable disposable = preConsumer(authService.loginByGoogle(request))
                    .flatMap(base -> {

                        sessionManager.accessToken = base.data.token;
                        dataManager.put("access_token", base.data.token);
                        return preConsumer(authService.getMe());
                    }).subscribe(base -> {

                        sessionManager.userModel = base.data;
                        isLoading.postValue(false);
                        isAuthenticated.postValue(true);

                    }, handleError(isLoading), onCompleted(isLoading));

            compositeDisposable.add(disposable);

        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Requests a reset code through authService.forgotPassword. The success callback takes no
     * value, so the call completes without emitting an item.
     */
    public void confirmEmail(String email) {
        if (NetworkConnectReceiver.isConnected()) {

            isLoading.postValue(true);
            Disposable disposable = preConsumer(authService.forgotPassword(email)).subscribe(() -> {
                isLoading.postValue(false);
                isConfirmEmailSuccess.postValue(true);
            }, e -> {
                isLoading.postValue(false);
                // A timeout posts message_timeout and false. Every other error posts true, so the
                // screen moves on just as it does on success.
                if (e instanceof SocketTimeoutException) {
                    idMessage.postValue(R.string.message_timeout);
                    isConfirmEmailSuccess.postValue(false);
                } else {
                    isConfirmEmailSuccess.postValue(true);
                }

                e.printStackTrace();
            });

            compositeDisposable.add(disposable);
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Starts the password reset. confirmPassword is only checked locally, and the request carries
     * just code and newPassword. The code is not checked here; isValidCode is a separate call.
     */
    public void verifyForgotPassword(String code, String newPassword, String confirmPassword) {
        if (NetworkConnectReceiver.isConnected()) {
            if (validateChangePassword(newPassword, confirmPassword)) {
                isLoading.postValue(true);

                LoginDTO.VerifyForgotPasswordRequest request = new LoginDTO.VerifyForgotPasswordRequest();
                request.code = code;
                request.newPassword = newPassword;

                // The success callback posts only isVerifyForgotPasswordSuccess and leaves
                // isLoading to onCompleted.
                Disposable disposable = preConsumer(authService.verifyForgotPassword(request)).subscribe(response -> {
                            isVerifyForgotPasswordSuccess.postValue(true);
                        },
                        handleError(isLoading), onCompleted(isLoading));
                compositeDisposable.add(disposable);
            }
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Sets a new password for the signed-in user without local validation; callers can run
     * validateChangePassword first.
     */
    public void changePassword(String newPassword) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            // Resetting to false first means that a later true is a new change that observers will
            // see, even after an earlier success.
            isChangePasswordSuccess.postValue(false);
            ChangePasswordParam param = new ChangePasswordParam();
            param.setNewPassword(newPassword);
            Disposable disposable = preConsumer(authService.changePassword(param)).subscribe(response -> {
                        isLoading.postValue(false);
                        isChangePasswordSuccess.postValue(true);
                    },
                    handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Handles the result Intent from Google sign-in. typeGoogle 0 means sign-up and any other
     * value means login. getResult throws ApiException when sign-in failed, and a null account is
     * treated the same way.
     */
    public void handleResultAuthGoogle(int typeGoogle, Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            if (account != null) {
                if (typeGoogle == 0) { // google signup
                    SignUpDTO.GoogleRequest request = new SignUpDTO.GoogleRequest();
                    // The family name comes first, joined by one space: family "X" and given "Y"
                    // give "X Y".
                    request.fullName = account.getFamilyName() + " " + account.getGivenName();
                    request.displayName = account.getDisplayName();
                    request.email = account.getEmail();
                    request.googleIdToken = account.getIdToken();
                    signUpGoogle(request);
                } else {
                    LoginDTO.GoogleRequest request = new LoginDTO.GoogleRequest();
                    request.googleIdToken = account.getIdToken();
                    loginGoogle(request);
                }
            } else {
                if (typeGoogle == 0) { // google signup
                    idMessage.postValue(R.string.message_sign_up_google_error);
                } else {
                    idMessage.postValue(R.string.message_login_google_error);
                }
            }
        } catch (ApiException e) {
            // The error text goes to standard output only; the user sees the generic resource
            // message below.
            System.out.println(e.getMessage());
            if (typeGoogle == 0) { // google signup
                idMessage.postValue(R.string.message_sign_up_google_error);
            } else {
                idMessage.postValue(R.string.message_login_google_error);
            }
        }
    }

    /**
     * Sends the new full name, then reloads the profile with getMe, so sessionManager.userModel
     * shows what the server stored.
     */
    public void updateUserInfo(String fullName){
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            // Reset to false before the request so that a later true is seen as a new change, as
            // in changePassword.
            isUpdateFullNameSuccess.postValue(false);
            UpdateUserInfoParam model = new UpdateUserInfoParam(fullName);
            Disposable disposable = preConsumer(authService.updateUserInfo(model)).flatMap(base -> {
                return preConsumer(authService.getMe());
            }).subscribe(base -> {
                        sessionManager.userModel = base.data;
                        isLoading.postValue(false);
                    isUpdateFullNameSuccess.postValue(true);
                    },
                    handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, so only one message id is posted per
     * call.
     */
    private boolean validatorLogin(String email, String password) {
        if (TextUtils.isEmpty(email)) {
            idMessage.postValue(R.string.message_email_empty);
            return false;
        }
        if (!(email.contains("@") && email.contains("."))) {
            idMessage.postValue(R.string.message_email_invalid);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            idMessage.postValue(R.string.message_password_empty);
            return false;
        }
        // Allowed lengths run from 4 to 20 inclusive: "abc" (3) fails, "abcd" passes and a
        // 21-character password fails.
        if (password.length() > 20 || password.length() < 4) {

            idMessage.postValue(R.string.message_password_length_error);
            return false;
        }


        return true;
    }

    /**
     * Applies the login rules to email and password first, then checks the confirmation for
     * emptiness, the same 4 to 20 length and an exact match.
     */
    private boolean validateSignUp(String email, String password, String passwordConfirm) {
        if (!validatorLogin(email, password)) {
            return false;
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            idMessage.postValue(R.string.message_confirm_password_empty);
            return false;
        }
        if (passwordConfirm.length() > 20 || passwordConfirm.length() < 4) {

            idMessage.postValue(R.string.message_password_length_error);
            return false;
        }
        if (!password.equals(passwordConfirm)) {

            idMessage.postValue(R.string.message_confirm_password_error);
            return false;
        }
        return true;
    }

    public boolean isValidEmail(String text) {
        // The local part allows word characters, dots and hyphens. It is followed by one or more
        // domain labels that each end in a dot, then 2 to 4 letters, with case ignored because of
        // CASE_INSENSITIVE.
        String emailRegex = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern emailPat = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = emailPat.matcher(text);
        return matcher.matches();
    }

    public boolean isValidCode(String code) {
        if (TextUtils.isEmpty(code)) {
            idMessage.postValue(R.string.message_code_empty);
            return false;
        }
        // Only the length is checked, so any six characters pass, for example "12a4b6".
        if (code.length() != 6) {
            idMessage.postValue(R.string.message_code_error);
            return false;
        }
        return true;
    }

    public boolean validateChangePassword(String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(newPassword)) {
            idMessage.postValue(R.string.message_password_empty);
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            idMessage.postValue(R.string.message_confirm_password_empty);
            return false;
        }
        // Both passwords must be 4 to 20 characters long; if either falls outside that range, the
        // same length message is posted.
        if (newPassword.length() > 20 || newPassword.length() < 4 || confirmPassword.length() > 20 || confirmPassword.length() < 4) {
            idMessage.postValue(R.string.message_password_length_error);
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {

            idMessage.postValue(R.string.message_confirm_password_error);
            return false;
        }
        return true;
    }
}
