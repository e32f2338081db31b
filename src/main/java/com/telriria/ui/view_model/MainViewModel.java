/*
 * Sends two ApiBookService requests: a payment order and an audio-time tracking report. Each
 * method first checks NetworkConnectReceiver.isConnected(). If the device is offline, it posts
 * true to networkInvalid and sends no request. If it is online, it wraps the call with
 * preConsumer, subscribes, and adds the Disposable to the compositeDisposable held by
 * NanoViewModel. A payment sets isLoading to true when it starts and back to false on success or
 * failure. A successful payment with data updates the membership of the session user and announces
 * it on RxBus.
 */
package com.telriria.ui.view_model;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telriria.NanoApplication;
import com.telriria.core.SessionManager;
import com.telriria.data.DataManager;
import com.telriria.data.model.DataSaveTimeAudioTrackingParam;
import com.telriria.data.model.PaymentOrderParam;
import com.telriria.data.remote.ApiAuthService;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;
import com.telriria.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MainViewModel extends NanoViewModel {

    private static final String TAG = "MainViewModel";

    /**
     * These fields have the same names as the ones NanoViewModel_MembersInjector writes, so they
     * hide the base-class fields. MainViewModel_Factory fills both pairs, and the code in this
     * class reads the copies declared here.
     */
    @Inject
    public DataManager dataManager;
    @Inject
    public SessionManager sessionManager;

    /**
     * Every write uses postValue, which may be called from any thread, while setValue must run on
     * the main thread. Subscribe callbacks may run off the main thread.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    @Inject
    ApiAuthService authService;
    @Inject
    ApiBookService apiBookService;

    @Inject
    public MainViewModel() {

    }

    /**
     * logOnlyOnFailure chooses the error path. If it is true, a failure is sent to analytics and
     * logged at debug level only. If it is false, the failure is also passed to
     * handleError(isLoading).
     */
    public void paymentOrder(PaymentOrderParam param, boolean logOnlyOnFailure) {
        if (NetworkConnectReceiver.isConnected()) {

            isLoading.postValue(true);

            // Both error branches build the same analytics bundle. It always holds the device id,
            // and it holds the email only when a user model exists and its email is non-null.
            Consumer<Throwable> consumer = logOnlyOnFailure ? throwable -> {

                Bundle params = new Bundle();
                params.putString("device_uid", sessionManager.deviceId);

                if (this.sessionManager.userModel != null && this.sessionManager.userModel.getEmail() != null) {
                    params.putString("email", sessionManager.userModel.getEmail());
                }

                NanoApplication.getInstance().sendEventToFirebaseAnalytics("buyProductFalure", params);

                isLoading.postValue(false);

                Log.d(TAG, String.valueOf(throwable.getMessage()));

            } : (throwable -> {

                Bundle params = new Bundle();
                params.putString("device_uid", sessionManager.deviceId);

                if (this.sessionManager.userModel != null && this.sessionManager.userModel.getEmail() != null) {
                    params.putString("email", sessionManager.userModel.getEmail());
                }

                NanoApplication.getInstance().sendEventToFirebaseAnalytics("buyProductFalure", params);

                isLoading.postValue(false);
                handleError(isLoading).accept(throwable);
            });

            // On success, isLoading is set to false before the response is checked. Membership
            // changes only when both response data and a user model are present. For example, if
            // data is null, only the loading flag is cleared, and no analytics event or RxBus
            // message is sent.
            final Disposable d = preConsumer(apiBookService.paymentOrder(param))
                    .subscribe(responseBaseResponseBase -> {

                        isLoading.postValue(false);

                        if (responseBaseResponseBase.data != null && this.sessionManager.userModel != null) {
                            this.sessionManager.userModel.setMemberShip(true);
                            this.sessionManager.userModel.setMembershipStatus(responseBaseResponseBase.data.data);

                            Bundle params = new Bundle();
                            params.putString("device_uid", sessionManager.deviceId);

                            if (this.sessionManager.userModel != null && this.sessionManager.userModel.getEmail() != null) {
                                params.putString("email", sessionManager.userModel.getEmail());
                            }

                            NanoApplication.getInstance().sendEventToFirebaseAnalytics("buyProductSuccess", params);

                            // This is published only after the user model has its membership flag
                            // and status updated.
                            RxBus.publishPurchaseSuccess(true);
                        }

                    }, consumer, onCompleted(isLoading));
            // Keeps the subscription in the shared container so it can be disposed together with
            // the others.
            compositeDisposable.add(d);
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Sends a report and ignores the successful response. Errors and completion go to the shared
     * handlers together with isLoading, but this method never sets isLoading to true.
     */
    public void saveTimeAudioTracking(DataSaveTimeAudioTrackingParam param) {
        if (NetworkConnectReceiver.isConnected()) {
            final Disposable d = preConsumer(apiBookService.saveTimeAudioTracking(param))
                    .subscribe(responseBaseResponseBase -> {
                    }, handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(d);
        } else {
            networkInvalid.postValue(true);
        }
    }
}
