/*
 * Sends favorite and bookmark changes for one book to ApiBookService and reports the outcome
 * through LiveData flags that observers watch. Each action first checks
 * NetworkConnectReceiver.isConnected(). When offline, it posts true to the inherited
 * networkInvalid and does not call the service. When online, it resets the matching flag to false,
 * passes the service call through the inherited preConsumer, posts true when a result is emitted,
 * and adds the subscription to the inherited compositeDisposable. The bookmark actions also need
 * sessionManager.userModel to be non-null and send its id; without a user they do nothing at all.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class OverViewBookViewModel extends NanoViewModel {
    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isUpdateFavoriteSuccess = new MutableLiveData<>();
    /**
     * Shared by createBookmarkBook and removeBookmarkBook, so this flag alone does not tell an
     * observer which action finished. It goes false when either action starts and true when that
     * action's result arrives.
     */
    public final MutableLiveData<Boolean> isUpdateBookmarkBookDone = new MutableLiveData<>();

    @Inject
    public OverViewBookViewModel() {
    }

    public void updateFavoriteBook(Book book) {
        if (NetworkConnectReceiver.isConnected()) {
            // Posting false before the request means a repeated action still gives observers a
            // false-then-true change instead of true followed by true.
            isUpdateFavoriteSuccess.postValue(false);
            Disposable disposable = preConsumer(apiBookService.updateFavoriteBook(book.getId()))
                    .subscribe(base -> isUpdateFavoriteSuccess.postValue(true),
                            handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else
            networkInvalid.postValue(true);
    }

    public void createBookmarkBook(Book book) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                isUpdateBookmarkBookDone.postValue(false);
                BookId bookId = new BookId();
                bookId.bookId = book.getId();
                Disposable disposable = preConsumer(apiBookService.createBookmarkBook(bookId, sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(true),
                                handleError(isLoading), onCompleted(isLoading));
                compositeDisposable.add(disposable);
            } else
                networkInvalid.postValue(true);
        }


    }

    public void removeBookmarkBook(Book book) {
        if (sessionManager.userModel != null) {

            if (NetworkConnectReceiver.isConnected()) {
                isUpdateBookmarkBookDone.postValue(false);
                Disposable disposable = preConsumer(apiBookService.removeBookmarkBook(book.getId(), sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(true),
                                handleError(isLoading), onCompleted(isLoading));
                compositeDisposable.add(disposable);
            } else
                networkInvalid.postValue(true);
        }


    }

}
