/*
 * Runs a paged book search. Submitting text with the keyboard's search action sends it to
 * SearchViewModel with a page number and a page size of 100. Results come back through LiveData
 * into listBooks, which BookMoreItemAdapter displays. Scrolling to the bottom requests the next
 * page and appends it, while a new search resets paging and replaces the list. Row taps and
 * bookmark taps reach onEvent from the adapter. Bookmark changes need a signed-in session;
 * otherwise the user is sent to AuthActivity.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.BookMoreItemAdapter;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.SearchViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;
import com.telriria.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchFragment extends BaseFragment implements OnEventControlListener {


    @BindView(R.id.rcv_book_search)
    RecyclerView rcvBookSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ivClearText)
    CustomImageView ivClearText;


    @BindView(R.id.llEmptyBook)
    LinearLayout llEmptyBook;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private SearchViewModel searchViewModel;
    private BookMoreItemAdapter bookMoreItemAdapter;

    private List<Book> listBookNewest = new ArrayList<>();
    /**
     * The books on screen: a fresh search replaces this list and load-more extends it. Adapter
     * positions index into it.
     */
    private List<Book> listBooks = new ArrayList<>();

    /**
     * Adapter position of the book whose bookmark request is pending. It is read back when
     * isUpdateBookmarkBookDone reports success.
     */
    private int currentPositionUpdateBookmarks = 0;

    /**
     * Page requested next, starting at 1. pageSize is also the threshold for detecting the last
     * page.
     */
    private int page = 1;
    private int pageSize = 100;
    /**
     * isLoadingMore blocks further page requests until results arrive and makes the observer
     * append instead of replace. isLoadAllData stops paging after a short page.
     */
    private boolean isLoadingMore = false;
    private boolean isLoadAllData = false;
    private String searchText = "";
    /**
     * Stays true until the first result arrives, so scrolling before then cannot request page 2.
     */
    private boolean isFirstLoad = true;


    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public static SearchFragment newInstance(List<Book> listBookNewest){
        SearchFragment fragment = new SearchFragment();
        fragment.listBookNewest = listBookNewest;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        searchViewModel = new ViewModelProvider(this, viewModelProvider).get(SearchViewModel.class);

        searchViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        searchViewModel.isLogoutRequired.observe(this, isRequired -> {
            if (isRequired) {
            }
        });

        searchViewModel.idMessage.observe(this, idMessage -> {
            // Zero counts as no message; only a nonzero string resource id opens the dialog.
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        searchViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        searchViewModel.isUpdateBookmarkBookDone.observe(this, isDone -> {
            if (isDone) {
                // Flips the local flag instead of reloading, so only one row is redrawn to show
                // the new state.
                listBooks.get(currentPositionUpdateBookmarks).isBookmark = !listBooks.get(currentPositionUpdateBookmarks).isBookmark;
                bookMoreItemAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
            }
        });

        searchViewModel.bookSearch.observe(this, listBook -> {
            // For a fresh search, starts a new list and picks the empty view or the list by
            // whether this page has any books.
            if (!isLoadingMore) {
                listBooks = new ArrayList<>();
                if (!Utils.isNullOrEmpty(listBook)) {
                    llEmptyBook.setVisibility(View.GONE);
                    rcvBookSearch.setVisibility(View.VISIBLE);
                } else {
                    llEmptyBook.setVisibility(View.VISIBLE);
                    rcvBookSearch.setVisibility(View.GONE);
                }
            }
            isFirstLoad = false;
            isLoadingMore = false;
            // A page shorter than pageSize marks the end. For example, 100 results leave paging
            // open, while 37 results stop it.
            isLoadAllData = listBook.size() < pageSize;
            listBooks.addAll(listBook);
            bookMoreItemAdapter.changeData(listBooks);
        });

        // Navigation runs 300 ms later on a main-thread Handler. Afterwards the value is reset to
        // null, and a null value skips navigation.
        searchViewModel.overViewBook.observe(this, book -> new Handler().postDelayed(() -> {
            if (book != null) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        OverViewBookFragment.newInstance(book
                        ), null, true);
            }
            searchViewModel.overViewBook.postValue(null);
        }, 300));

    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The empty-state text is two string resources joined on separate lines.
        tvEmpty.setText(getString(R.string.search_book_empty) + "\n" + getString(R.string.search_book_empty_1));
        editSearch.requestFocus();
        showKeyboard(editSearch);
        initBookSearch();

        ivClearText.setHideKeyboardWhenClick(false);

        // A TextView keeps one editor action listener. The search key goes to whichever was set
        // later: this one or the binding's onActionSearch listener.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = editSearch.getText().toString();
                hideSoftKeyboard(mActivity);
                // A submitted search restarts at page 1 and clears the paging flags, so the
                // observer replaces the list.
                page = 1;
                isFirstLoad = false;
                isLoadingMore = false;
                isLoadAllData = false;
                searchListBook();
            }

            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            return false;
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!Utils.isNullOrEmpty(editable.toString())) {
                    ivClearText.setVisibility(View.VISIBLE);
                } else {
                    ivClearText.setVisibility(View.GONE);
                }
            }
        });

    }

    private void searchListBook() {
        // Reads the fields as they are at call time, so callers set page and the flags before
        // calling.
        searchViewModel.searchBook(searchText, page, pageSize, isLoadingMore);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load runs with an empty searchText on page 1.
        searchListBook();

    }


    private void initBookSearch() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // The fragment is passed as the adapter's OnEventControlListener, so row and bookmark taps
        // arrive in onEvent.
        bookMoreItemAdapter = new BookMoreItemAdapter(getActivity(), SearchFragment.this);
        bookMoreItemAdapter.setSessionManager(searchViewModel.sessionManager);
        // With no item animator, notifyItemChanged redraws the toggled bookmark row without a
        // change animation.
        rcvBookSearch.setItemAnimator(null);
        rcvBookSearch.setAdapter(bookMoreItemAdapter);
        rcvBookSearch.setLayoutManager(layoutManager);
        rcvBookSearch.setNestedScrollingEnabled(false);
        rcvBookSearch.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcvBookSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No request is made while one is pending or after the last page has arrived.
                if (isLoadAllData || isLoadingMore) {
                    return;
                }
                if (dy > 0) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example: with 100 items, when the last fully visible position reaches 99, 99
                    // + 1 >= 100 holds and page 2 is requested.
                    if (lastCompletelyVisiblePosition + 1 >= totalItemCount && !isFirstLoad) {
                        isLoadingMore = true;
                        page++;
                        searchListBook();
                    }
                }
            }
        });

    }

    @OnClick(R.id.ivClearText)
    void clickOnClearTextSearch() {
        editSearch.setText("");
        ivClearText.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_cancel)
    void onBack() {
        // When the search field has focus, back navigation waits 450 ms after hiding the keyboard.
        if (editSearch.isFocused()) {
            hideSoftKeyboard(mActivity);
            new Handler().postDelayed(() -> {
                mActivity.onBackPressed();
            }, 450);
        } else {
            mActivity.onBackPressed();
        }
    }

    @OnEditorAction(R.id.edit_search)
    boolean onActionSearch(int actionId, KeyEvent event) {
        // The binding wires this handler. It shows a toast and consumes the search action or the
        // Enter key by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            Toast.makeText(mActivity, "Search", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(int type, View view, Object data) {
        switch (type) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                Book book = (Book) data;
                searchViewModel.loadOverViewBook(book.getId());
                break;
            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK:
                // For bookmark events the data is the adapter position. It is stored so the done
                // observer can update the same row.
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooks.get(currentPositionUpdateBookmarks));

                break;
        }
    }

    private void processUpdateBookmarkBook(Book book) {
        // A bookmark change needs a non-empty access token and a user model with a non-empty id.
        // Without them, gotoSignUp opens AuthActivity.
        if (!Utils.isNullOrEmpty(searchViewModel.sessionManager.accessToken) && searchViewModel.sessionManager.userModel != null && !Utils.isNullOrEmpty(searchViewModel.sessionManager.userModel.getId())) {
            if (book.isBookmark) { // remove book
                searchViewModel.removeBookmarkBook(book);

            } else {
                searchViewModel.createBookmarkBook(book);
            }
        } else {
            gotoSignUp();
        }
    }


    void gotoSignUp() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    /**
     * Bound to the root so taps there are consumed with no effect.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {

    }


}
