/*
 * Feeds the home screen by fetching quotes, four book shelves, categories and campaigns in one go.
 * It can also load a single book for an overview, and bookmark or unbookmark a book. Every request
 * runs through the base class's preConsumer and error handler and lands in its own LiveData, so
 * the requests finish in no fixed order. The bookmark calls tell observers which shelf to refresh
 * by echoing the caller's update type into isUpdateBookmarkBookDone.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.model.Campaign;
import com.telriria.data.model.Category;
import com.telriria.data.model.Quote;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import java.util.List;

import javax.inject.Inject;

public class HomeViewModel extends NanoViewModel {

    /**
     * Each home shelf shows at most this many books, always fetched as page 1.
     */
    private static final int SHELF_SIZE = 10;

    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();
    // the type of the shelf whose book was (un)bookmarked: 4 newest, 5 trend, 6 daily, 7 selection
    public final MutableLiveData<Integer> isUpdateBookmarkBookDone = new MutableLiveData<>();
    public final MutableLiveData<List<String>> listPackage = new MutableLiveData<>();
    public final MutableLiveData<List<Quote>> quotes = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> newestBook = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> trendBook = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> dailyBook = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> selectedBook = new MutableLiveData<>();
    public final MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    public final MutableLiveData<List<Campaign>> campaigns = new MutableLiveData<>();

    @Inject
    public HomeViewModel() {
    }

    /**
     * Starts seven independent requests at once. isLoading goes false when the campaigns request
     * completes or when any request fails. The other successes leave it untouched, so isLoading
     * can turn false while quotes or shelves are still in flight.
     */
    public void loadDataHome() {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.getQuotes())
                    .subscribe(base -> quotes.postValue(base.data), handleError(isLoading)));
            loadShelf("newest", newestBook);
            loadShelf("trend", trendBook);
            loadShelf("daily", dailyBook);
            loadShelf("selection", selectedBook);
            compositeDisposable.add(preConsumer(apiBookService.getCategories())
                    .subscribe(base -> categories.postValue(base.data), handleError(isLoading)));
            compositeDisposable.add(preConsumer(apiBookService.getCampaigns())
                    .subscribe(base -> campaigns.postValue(base.data), handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Fetches the first SHELF_SIZE books of one named shelf, leaves the other search filters null,
     * and posts the result list into the given LiveData. For example, loadShelf("trend",
     * trendBook) asks for page 1, size 10, shelf "trend".
     */
    private void loadShelf(String shelf, MutableLiveData<List<Book>> books) {
        compositeDisposable.add(preConsumer(apiBookService.searchBooks(null, 1, SHELF_SIZE, null, null, shelf))
                .subscribe(base -> books.postValue(base.data.result), handleError(isLoading)));
    }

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
     * Without a signed-in user the call does nothing, and it does not even post networkInvalid. On
     * success the caller's updateType is posted back unchanged, so the observer knows which shelf
     * to reload.
     */
    public void createBookmarkBook(Book book, int updateType) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                BookId bookId = new BookId();
                bookId.bookId = book.getId();
                // The request body wraps only the book id, and the user id travels as a separate
                // argument.
                compositeDisposable.add(preConsumer(apiBookService.createBookmarkBook(bookId, sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(updateType), handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }

    public void removeBookmarkBook(Book book, int updateType) {
        if (sessionManager.userModel != null) {
            if (NetworkConnectReceiver.isConnected()) {
                compositeDisposable.add(preConsumer(apiBookService.removeBookmarkBook(book.getId(), sessionManager.userModel.getId()))
                        .subscribe(base -> isUpdateBookmarkBookDone.postValue(updateType), handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }
}
