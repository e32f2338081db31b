/*
 * View model whose one action sends a book's id to ApiBookService.updateFavoriteBook. When online,
 * it posts false and then true on a successful response; when offline, it posts true to the
 * inherited networkInvalid. The subscription is kept in the inherited compositeDisposable.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AudioBookViewModel extends NanoViewModel {

    @Inject
    ApiBookService apiBookService;

    /**
     * Never set to true in this class; it is only handed to the inherited error and completion
     * helpers.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateFavoriteSuccess = new MutableLiveData<>();

    public void updateFavoriteBook(Book book) {
        if (NetworkConnectReceiver.isConnected()) {
            isUpdateFavoriteSuccess.postValue(false);
            // book must be non-null here, since its id is read before the request is built.
            Disposable disposable = preConsumer(apiBookService.updateFavoriteBook(book.getId())).subscribe(
                    response -> {
                        isUpdateFavoriteSuccess.postValue(true);
                    }, handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else {
            networkInvalid.postValue(true);
        }
    }

    @Inject
    public AudioBookViewModel() {
    }
}
