/*
 * Checks at startup whether the stored session is still accepted by asking ApiAuthService for the
 * current user. It reports the outcome in isAuthenticated as PENDING, APPROVED or REJECTED. The
 * constructor posts PENDING. getMe then posts APPROVED and stores the returned user in
 * sessionManager.userModel, or, on an HTTP 401 or 403, clears the local session with logoutLocal
 * and posts REJECTED. When offline, getMe only posts true to networkInvalid.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.remote.ApiAuthService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

public class SplashViewModel extends NanoViewModel {
    public final static int REJECTED = 0;
    public final static int APPROVED = 1;
    public final static int PENDING = -1;

    public static final int ACTION_LOAD_ME = 0;

    @Inject
    ApiAuthService authService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public final MutableLiveData<Integer> isAuthenticated = new MutableLiveData<>();

    @Inject
    SplashViewModel() {
        isAuthenticated.postValue(PENDING);
    }

    public void getMe() {

        if (NetworkConnectReceiver.isConnected()) {
            // handleError is attached with doOnError so it runs for every failure, while the
            // subscriber's own error callback decides only whether the session is rejected. Any
            // other error, or a non-HTTP one, leaves isAuthenticated at its earlier value.
            Disposable disposable = preConsumer(authService.getMe().doOnError(handleError(isLoading)))
                    .subscribe(response -> {
                                isAuthenticated.postValue(APPROVED);
                                sessionManager.userModel = response.data;
                            }, throwable -> {
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    Response<?> response = httpException.response();
                                    // Unauthorized or forbidden: drop the local session
                                    if (response.code() == 401 || response.code() == 403) {
                                        logoutLocal();
                                        isAuthenticated.postValue(REJECTED);
                                    }
                                }
                                throwable.printStackTrace();
                            }, onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else {
            networkInvalid.postValue(true);
        }

    }
}
