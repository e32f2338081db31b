/*
 * Backs the chapter and book-detail screens. Each public method checks connectivity, sends one or
 * more ApiBookService requests through preConsumer and keeps the subscription in
 * compositeDisposable. Results are reported by posting to the MutableLiveData fields the screen
 * observes. When offline, a method posts true to networkInvalid instead. updateCurrentChapter,
 * createBookmarkBook and removeBookmarkBook first require a signed-in user and do nothing at all
 * without one. Chapter loading has two stages: a page of chapter summaries is fetched, then
 * details are requested for every chapter on it and gathered into one list.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.core.ResponseBase;
import com.telriria.data.Chapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.BookId;
import com.telriria.data.model.ChapterIdParam;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ChapterBookViewModel extends NanoViewModel {
    @Inject
    ApiBookService apiBookService;

    /**
     * Busy flag shared by most requests in this class. It is handed to the base class's error and
     * completion handlers of nearly every call.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    /**
     * Holds only the latest page posted by loadChapters, since each success replaces the previous
     * value. An observer that wants the whole list has to accumulate pages itself.
     */
    public final MutableLiveData<List<Chapter>> chapters = new MutableLiveData<>();
    /**
     * Holds the sorted result of the latest loadListChapters call, replacing whatever was posted
     * before.
     */
    public final MutableLiveData<List<Chapter>> listChapters = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateBookmarkBookDone = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalChapters = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoadMore = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> listBooksRelated = new MutableLiveData<>();
    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();
    public final MutableLiveData<Integer> totalQuotes = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isUpdateFavoriteSuccess = new MutableLiveData<>();
    /**
     * Counts the pages loadChapters has loaded successfully. 0 means none yet, which selects the
     * first-load path using isLoading instead of isLoadMore. It advances only on success, so a
     * failed page is asked for again on the next call.
     */
    public int currentPage = 0;

    @Inject
    public ChapterBookViewModel() {

    }

    /**
     * Fetches the next page of 100 chapter summaries, then one details request per summary, and
     * posts all details as one list once every request has answered. For example, with currentPage
     * at 2 it requests page 3 and posts isLoadMore true. On success it posts isLoadMore false and
     * sets currentPage to 3. flatMap merges detail responses as they arrive, so the list follows
     * response order.
     */
    public void loadChapters(String bookId) {
        if(NetworkConnectReceiver.isConnected()) {
            int page;
            if (currentPage == 0) {
                page = 1;
                isLoading.postValue(true);
            } else {
                page = currentPage + 1;
                isLoadMore.postValue(true);
            }
            // If the page request fails, the doOnError handler runs first. The same error then
            // reaches the handleError override given to subscribe. An empty page still yields an
            // empty list from toList, which is posted and still advances currentPage.
            compositeDisposable.add(preConsumer(apiBookService.getChapters(bookId, page, 100).doOnError(handleError(isLoading)))
                    .flatMapIterable(objectResponseBase -> objectResponseBase.data.result)
                    .flatMap(chapter -> preConsumer(apiBookService.getChapterDetails(bookId, chapter.chapterId)))
                    .toList().subscribe(chapterList -> {
                        // currentPage is read again after the requests finish, so the same flag
                        // that was raised before the request is the one lowered here.
                        if (currentPage == 0) {
                            isLoading.postValue(false);
                        } else {
                            isLoadMore.postValue(false);
                        }
                        currentPage ++;
                        List<Chapter> list = new ArrayList<>();
                        for (ResponseBase<Chapter> item : chapterList) {
                            list.add(item.data);
                        }
                        chapters.postValue(list);
                    }, handleError()));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Loads one explicit page of the given size, without touching currentPage. It replaces
     * listChapters with that page's chapter details, sorted by chapterId. inBackground only skips
     * raising isLoading; the success path still posts false.
     */
    public void loadListChapters(String bookId, int page, int limit, boolean inBackground) {
        if(NetworkConnectReceiver.isConnected()) {
            if (!inBackground) {
                isLoading.postValue(true);
            }
            compositeDisposable.add(preConsumer(apiBookService.getChapters(bookId, page, limit).doOnError(handleError(isLoading)))
                    .flatMapIterable(objectResponseBase -> {
                        // The total is posted as soon as the summary page arrives, before any
                        // detail request finishes. It is still posted if a detail request later
                        // fails.
                        totalChapters.postValue(objectResponseBase.data.total);
                        return objectResponseBase.data.result;
                    })
                    .flatMap(chapter -> preConsumer(apiBookService.getChapterDetails(bookId, chapter.chapterId)))
                    .toList().subscribe(chapterList -> {
                        List<Chapter> list = new ArrayList<>();
                        for (ResponseBase<Chapter> item : chapterList) {
                            list.add(item.data);
                        }
                        // Sorting puts the chapters back in chapterId order after flatMap has
                        // emitted them in completion order. For example, if chapter 5 answers
                        // before chapter 3, the collected list is [5, 3] and is posted as [3, 5].
                        Collections.sort(list, (chapter, otherChapter) -> chapter.chapterId.compareTo(otherChapter.chapterId));
                        listChapters.postValue(list);
                        isLoading.postValue(false);
                    }, handleError(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Reports the chapter being read for the signed-in user, and the response body is ignored.
     * Without a user it returns silently, even when offline, so networkInvalid is not posted.
     */
    public void updateCurrentChapter(String bookId,int chapterId) {
        if (sessionManager.userModel!=null) {
            if (NetworkConnectReceiver.isConnected()) {
                ChapterIdParam param = new ChapterIdParam(chapterId);
                compositeDisposable.add(preConsumer(apiBookService.updateCurrentChapter(bookId,sessionManager.userModel.getId(),param))
                        .subscribe(response -> {
                        },handleError(isLoading),onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }

    public void updateFavoriteBook(Book book) {
        if (NetworkConnectReceiver.isConnected()) {
            // Reset to false before the request so that each success reaches observers as a fresh
            // change to true. Unlike the bookmark methods, this call does not require a signed-in
            // user.
            isUpdateFavoriteSuccess.postValue(false);
            compositeDisposable.add(preConsumer(apiBookService.updateFavoriteBook(book.getId()))
                    .subscribe(bookResponse -> {
                        isUpdateFavoriteSuccess.postValue(true);
                    },handleError(isLoading),onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    public void createBookmarkBook(Book book) {
        if (sessionManager.userModel!=null) {
            if (NetworkConnectReceiver.isConnected()) {
                isUpdateBookmarkBookDone.postValue(false);
                // The book id is sent wrapped in a BookId body object, while the user id goes as a
                // separate argument.
                BookId bookId = new BookId();
                bookId.bookId = book.getId();
                compositeDisposable.add(preConsumer(apiBookService.createBookmarkBook(bookId, sessionManager.userModel.getId()))
                        .subscribe(response -> {
                            isUpdateBookmarkBookDone.postValue(true);
                        }, handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }
    /**
     * Uses the same isUpdateBookmarkBookDone flag as createBookmarkBook. An observer sees the same
     * false-then-true sequence for both and cannot tell from the flag alone which one finished.
     */
    public void removeBookmarkBook(Book book) {
        if (sessionManager.userModel!=null) {
            if (NetworkConnectReceiver.isConnected()) {
                isUpdateBookmarkBookDone.postValue(false);
                compositeDisposable.add(preConsumer(apiBookService.removeBookmarkBook(book.getId(),sessionManager.userModel.getId()))
                        .subscribe(response -> {
                            isUpdateBookmarkBookDone.postValue(true);
                        }, handleError(isLoading), onCompleted(isLoading)));
            } else {
                networkInvalid.postValue(true);
            }
        }
    }

    /**
     * Loads one page of category-related books into listBooksRelated. isLoading is posted false on
     * success even though this method never raises it.
     */
    public void loadCategoriesBook(String bookId, int page, int limit) {
        if (NetworkConnectReceiver.isConnected()) {
            compositeDisposable.add(preConsumer(apiBookService.getBookCategories(bookId, page, limit))
                    .subscribe(objectResponseBase -> {
                        listBooksRelated.postValue(objectResponseBase.data.result);
                        isLoading.postValue(false);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Fetches a single book by id for the overview screen. isLoading is lowered before the book
     * data is posted.
     */
    public void loadOverViewBook(String bookId) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.findBookById(bookId))
                    .subscribe(bookResponseBase -> {
                        isLoading.postValue(false);
                        overViewBook.postValue(bookResponseBase.data);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Asks for the quote data of one chapter and posts only its totalQuotes count.
     */
    public void getTotalQuotes(String bookId, int chapterId) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.getTotalQuotes(bookId, chapterId))
                    .subscribe(chapterResponseBase -> {
                        isLoading.postValue(false);
                        totalQuotes.postValue(chapterResponseBase.data.totalQuotes);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
    }

    /**
     * Supplies the final error handler used by loadChapters. The base handler bound to isLoading
     * is built once per call. Each error then first posts isLoadMore false and passes the
     * throwable on, so a failing load-more page also resets its own flag.
     */
    @Override
    protected Consumer<Throwable> handleError() {
        Consumer<Throwable> handleError = super.handleError(isLoading);
        return throwable -> {
            this.isLoadMore.postValue(false);
            handleError.accept(throwable);
        };
    }
}
