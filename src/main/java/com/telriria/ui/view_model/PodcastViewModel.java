/*
 * Loads the podcast list from ApiBookService and publishes it through listPodcasts, using
 * isLoading to show progress. When offline, getListPodcast posts true to the inherited
 * networkInvalid and makes no request.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.PodcastModel;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class PodcastViewModel extends NanoViewModel {

    private final static String TAG = "PodcastViewModel";

    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public final MutableLiveData<List<PodcastModel>> listPodcasts = new MutableLiveData<>();

    @Inject
    public PodcastViewModel() {
    }

    public void getListPodcast() {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            // On each emitted result, isLoading goes false before base.data.result is posted to
            // listPodcasts. Errors and completion are handed to the inherited handleError and
            // onCompleted together with isLoading.
            Disposable disposable = preConsumer(apiBookService.getListPodcast())
                    .subscribe(base -> {
                        isLoading.postValue(false);
                        listPodcasts.postValue(base.data.result);
                    }, handleError(isLoading), onCompleted(isLoading));
            // Adding the subscription to compositeDisposable ties its lifetime to whatever
            // disposes that shared container.
            compositeDisposable.add(disposable);
        } else
            networkInvalid.postValue(true);
    }
}
