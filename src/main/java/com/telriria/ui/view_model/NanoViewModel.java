/*
 * Base class for the screen view models. It holds the injected disposable bag, the data and
 * session managers, and shared LiveData for messages, offline state and forced logout. Subclasses
 * wrap each request in preConsumer, subscribe with handleError and onCompleted, and add the
 * subscription to compositeDisposable so that dispose can cancel it.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.config.SharePrefConfig;
import com.telriria.core.ui.ResponseError;
import com.telriria.data.DataManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class NanoViewModel extends ViewModel {

    @Inject
    CompositeDisposable compositeDisposable;

    @Inject
    public DataManager dataManager;

    @Inject
    public SessionManager sessionManager;

    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<Integer> idMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> networkInvalid = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLogoutRequired = new MutableLiveData<>();

    protected final Gson gson = new Gson();

    @Inject
    public NanoViewModel() {
    }

    /**
     * Runs the work on the IO scheduler and delivers results on the Android main thread.
     */
    protected <T> Observable<T> preConsumer(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected Completable preConsumer(Completable completable) {
        return completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Variant for callers with no loading flag; it posts to a fresh LiveData that nothing
     * observes.
     */
    protected Consumer<Throwable> handleError() {
        return handleError(new MutableLiveData<>());
    }

    /**
     * Turns an error into one UI signal. A 401 or 403 logs the user out locally. Any other HTTP
     * error shows the server's JSON message if one parses, and default_error otherwise. A socket
     * timeout shows message_timeout, and anything else shows default_error.
     */
    protected Consumer<Throwable> handleError(MutableLiveData<Boolean> isLoading) {
        return throwable -> {
            isLoading.postValue(false);
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                if (httpException.code() == 401 || httpException.code() == 403) {
                    logoutLocal();
                    return;
                }
                ResponseBody errorBody = httpException.response().errorBody();
                ResponseError responseError = null;
                // Any failure while reading or parsing the error body leaves responseError null,
                // which falls through to the default message.
                try {
                    responseError = gson.fromJson(errorBody.string(), ResponseError.class);
                } catch (Exception ignored) {
                }
                if (responseError != null && responseError.message != null) {
                    message.postValue(responseError.message);
                } else {
                    idMessage.postValue(R.string.default_error);
                }
            } else if (throwable instanceof SocketTimeoutException) {
                idMessage.postValue(R.string.message_timeout);
            } else {
                idMessage.postValue(R.string.default_error);
            }
        };
    }

    protected Action onCompleted(MutableLiveData<Boolean> isLoading) {
        return () -> isLoading.postValue(false);
    }

    /**
     * Forgets the token and user both in memory and in stored preferences, then posts
     * isLogoutRequired so observers can react.
     */
    public void logoutLocal() {
        sessionManager.accessToken = null;
        sessionManager.userModel = null;
        dataManager.deleteSavedData(SharePrefConfig.KEY_TOKEN);
        isLogoutRequired.postValue(true);
    }

    public void dispose() {
        compositeDisposable.clear();
    }
}
