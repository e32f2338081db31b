/*
 * Backs a paged list of one book shelf, plus overview loading and bookmarking for its books. The
 * four public load methods differ only in the shelf name they hand to loadShelf. Every result goes
 * through the base class's threading and error handling and lands in shared LiveData, so books
 * holds the page posted last, whichever shelf it came from.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import java.util.List;

import javax.inject.Inject;

public class ListBookViewModel extends NanoViewModel {

    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Only ever set to true, after a bookmark is added or removed. Unlike the home view model's
     * version, it does not say which shelf changed.
     */
    public final MutableLiveData<Boolean> isUpdateBookmarkBookDone = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> books = new MutableLiveData<>();
    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();

    @Inject
    public ListBookViewModel() {
    }

    /**
     * Each of the four loaders only picks the shelf name, and the caller supplies the paging.
     */
    public void loadDailyBook(int page, int size) {
        loadShelf("daily", page, size);
    }

    public void loadNewestBook(int page, int size) {
        loadShelf("newest", page, size);
    }

    public void loadSelectBook(int page, int size) {
        loadShelf("selection", page, size);
    }

    public void loadTrendBook(int page, int size) {
        loadShelf("trend", page, size);
    }

    /**
     * page and size come from the caller. For example, loadTrendBook(2, 20) requests the second
     * page of 20 trend books, and its result replaces books rather than adding to it.
     */
    private void loadShelf(String shelf, int page, int size) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.searchBooks(null, page, size, null, null, shelf))
                    .subscribe(base -> {
                        books.postValue(base.data.result);
                        isLoading.postValue(false);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * isLoading is set false on success before the book is posted, and again on completion.
     */
    public void loadOverViewBook(String bookId) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.findBookById(bookId))
                    .subscribe(base -> {
                        isLoading.postValue(false);
                        overViewBook.postValue(base.data);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Does nothing when no user is signed in, and posts networkInvalid when offline. isLoading is
     * never set true here, but errors and completion still post false to it.
     */
    public void createBookmarkBook(Book book) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                BookId bookId = new BookId();
                bookId.bookId = book.getId();
                compositeDisposable.add(preConsumer(apiBookService.createBookmarkBook(bookId, sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(true), handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }

    public void removeBookmarkBook(Book book) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                compositeDisposable.add(preConsumer(apiBookService.removeBookmarkBook(book.getId(), sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(true), handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }
}
