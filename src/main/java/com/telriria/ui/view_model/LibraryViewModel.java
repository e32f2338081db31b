/*
 * Loads the current user's library book list, toggles a book's favorite state and fetches one
 * book's details, publishing results through LiveData fields that a screen observes. Each method
 * first checks NetworkConnectReceiver.isConnected() and, when offline, posts true to
 * networkInvalid instead of calling the API. Online calls wrap the ApiBookService request with
 * preConsumer and subscribe with handleError and onCompleted bound to isLoading. Each subscription
 * is then added to compositeDisposable, where it is held with the view model's other
 * subscriptions.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class LibraryViewModel extends NanoViewModel {

    @Inject
    ApiBookService apiBookService;
    /**
     * Every update to these fields uses postValue, so they can be set from whatever thread a
     * subscription callback runs on.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> books = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateFavoriteSuccess=new MutableLiveData<>();
    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();

    @Inject
    public LibraryViewModel() {
    }

    public void getListLibraryBooks(int page, int limit) {
        // When there is no user model, nothing happens at all: no loading flag, no network check
        // and no networkInvalid signal.
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                isLoading.postValue(true);
                // The user id comes from sessionManager, while page and limit are passed to the
                // service unchanged.
                Disposable disposable = preConsumer(apiBookService.getListLibraryBooks(sessionManager.userModel.getId(), page, limit))
                                            .subscribe(bookResponse -> {
                                                books.postValue(bookResponse.data.result);
                                                isLoading.postValue(false);
                                            }, handleError(isLoading), onCompleted(isLoading));
                compositeDisposable.add(disposable);
            } else {
                networkInvalid.postValue(true);
            }
        }
    }

    public void updateFavoriteBook(Book book) {
        if (NetworkConnectReceiver.isConnected()) {
            // Posting false before the request gives observers a fresh value each time. Only the
            // success callback below sets the flag to true.
            isUpdateFavoriteSuccess.postValue(false);
            Disposable disposable = preConsumer(apiBookService.updateFavoriteBook(book.getId()))
                    .subscribe(response -> {
                        isUpdateFavoriteSuccess.postValue(true);
                    }, handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        }else {
            networkInvalid.postValue(true);
        }
    }


    public  void loadOverViewBook(String id){
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            Disposable disposable = preConsumer(apiBookService.findBookById(id))
                    .subscribe(response -> {
                        isLoading.postValue(false);
                        overViewBook.postValue(response.data);
                    }, handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        }else {
            networkInvalid.postValue(true);
        }
    }

}
