/*
 * Loads one page of a campaign's books, or a single book's details, for a campaign screen. Each
 * load first checks connectivity and sets isLoading. It then runs the API call through the base
 * class's thread switching and error handling and posts the result to LiveData. With no connection
 * it only posts networkInvalid.
 */
package com.telriria.ui.view_model;

import androidx.lifecycle.MutableLiveData;

import com.telriria.data.model.Book;
import com.telriria.data.remote.ApiBookService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;

import java.util.List;

import javax.inject.Inject;

public class CampaignViewModel extends NanoViewModel {

    @Inject
    ApiBookService apiBookService;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<List<Book>> books = new MutableLiveData<>();
    public final MutableLiveData<Book> overViewBook = new MutableLiveData<>();

    @Inject
    public CampaignViewModel() {
    }

    /**
     * page and limit go straight to the API. Each successful call posts only that page's result
     * list, which replaces the previous value in books.
     */
    public void loadCampaignBooks(String selectionKey, int page, int limit) {
        if (NetworkConnectReceiver.isConnected()) {
            isLoading.postValue(true);
            compositeDisposable.add(preConsumer(apiBookService.getCampaignBooks(selectionKey, page, limit))
                    .subscribe(base -> {
                        books.postValue(base.data.result);
                        isLoading.postValue(false);
                    }, handleError(isLoading), onCompleted(isLoading)));
        } else {
            networkInvalid.postValue(true);
        }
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
}
