/*
 * Sends user feedback. sendFeedBack wraps the text and type in a SendFeedBackParam and posts it
 * through ApiBookService. Progress is reported on isLoading and success on isSendFeedBackSuccess,
 * or networkInvalid is posted when offline.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.SendFeedBackParam;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import javax.inject.Inject;

public class FeedBackViewModel extends NanoViewModel {
    @Inject
    ApiBookService apiBookService;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSendFeedBackSuccess = new MutableLiveData<>();
    @Inject
    public FeedBackViewModel() {

    }
    /**
     * Raises isLoading and clears the success flag before sending. Only the success callback
     * lowers isLoading directly.
     */
    public void sendFeedBack(String content, String feedBackType) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            // Reset first so that a repeat submission reaches observers as a new false-to-true
            // change. On failure nothing in this method sets it to true.
            isSendFeedBackSuccess.postValue(false);
            SendFeedBackParam param = new SendFeedBackParam(content,feedBackType);
            compositeDisposable.add(preConsumer(apiBookService.sendFeedBack(param))
                    .subscribe(response -> {
                        isLoading.postValue(false);
                        isSendFeedBackSuccess.postValue(true);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }
}
