/*
 * Backs a book search screen: it runs keyword searches, loads one book's details, and adds or
 * removes bookmarks, all through ApiBookService. Every request first checks
 * NetworkConnectReceiver.isConnected() and posts true to networkInvalid instead when offline.
 * Bookmark requests do nothing at all unless sessionManager.userModel is set. Results reach
 * observers through LiveData: bookSearch for search pages, overViewBook for a single book, and
 * isUpdateBookmarkBookDone for bookmark changes. isLoading drives a progress indicator, and each
 * subscription is added to the inherited compositeDisposable.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SearchViewModel extends NanoViewModel {

    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Each search replaces this value with the page just returned, so keeping earlier pages for
     * load-more is up to the observer.
     */
    public final MutableLiveData<List<Book>> bookSearch = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateBookmarkBookDone = new MutableLiveData<>();

    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();

    @Inject
    public SearchViewModel() {
    }

    public void searchBook(String keyword, int page, int limit, boolean isLoadMore) {
        if (NetworkConnectReceiver.isConnected()) {

            // A load-more request leaves isLoading alone, so paging does not raise the main
            // loading state. The success callback still posts false in both cases.
            if (!isLoadMore)
                isLoading.postValue(true);
            // The three trailing arguments are passed as null, so only keyword, page and limit are
            // supplied to the search.
            Disposable disposable = preConsumer(apiBookService.searchBooks(keyword, page, limit, null, null, null))
                    .subscribe(base -> {

                                bookSearch.postValue(base.data.result);
                                isLoading.postValue(false);
                            },
                            handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else
            networkInvalid.postValue(true);
    }

    /**
     * Unlike removeBookmarkBook, this does not touch isLoading or reset isUpdateBookmarkBookDone
     * before the request. The flag is only ever set to true here.
     */
    public void createBookmarkBook(Book book) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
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
                // Raises isLoading for the removal, and the success callback lowers it again after
                // posting that the bookmark change is done.
                isLoading.postValue(true);
                Disposable disposable = preConsumer(apiBookService.removeBookmarkBook(book.getId(), sessionManager.userModel.getId()))
                        .subscribe(base -> {
                                    isUpdateBookmarkBookDone.postValue(true);
                                    isLoading.postValue(false);
                                },
                                handleError(isLoading), onCompleted(isLoading));
                compositeDisposable.add(disposable);
            } else
                networkInvalid.postValue(true);
        }
    }

    /**
     * Publishes the whole base.data object as the book, while isLoading is lowered just before it
     * is posted.
     */
    public void loadOverViewBook(String idBook) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            Disposable disposable = preConsumer(apiBookService.findBookById(idBook))
                    .subscribe(base -> {

                                isLoading.postValue(false);
                                overViewBook.postValue(base.data);
                            },
                            handleError(isLoading), onCompleted(isLoading));
            compositeDisposable.add(disposable);
        } else
            networkInvalid.postValue(true);
    }
}
