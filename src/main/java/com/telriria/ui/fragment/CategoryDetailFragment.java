/*
 * Shows the books of one category, passed in as a serialized Category. The header shows the
 * category's English name and quote, and a vertical list is filled from ChapterBookViewModel. The
 * same view model handles the overview lookup and bookmark changes. A book tap asks for the
 * overview and opens OverViewBookFragment after a 300 ms delay. A bookmark tap saves the row
 * position, and the done observer then flips that row's flag and redraws it; guests are sent to
 * AuthActivity instead.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.data.model.Category;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.BookMoreItemAdapter;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.ChapterBookViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CategoryDetailFragment extends BaseFragment implements OnEventControlListener {

    @BindView(R.id.rcv_book_categories)
    RecyclerView rcvBookCategory;
    @BindView(R.id.tv_category_title)
    TextView tvCategoryTitle;
    @BindView(R.id.tv_category_quotes)
    TextView tvCategoryQuotes;

    private ChapterBookViewModel chapterBookViewModel;
    private BookMoreItemAdapter bookMoreItemAdapter;

    /**
     * Backs the adapter and is replaced on each listBooksRelated emission. Bookmark positions
     * index into it.
     */
    private List<Book> listBooks = new ArrayList<>();
    /**
     * Row of the last bookmark tap, used by the bookmark-done observer to find the book to flip.
     */
    private int currentPositionUpdateBookmarks = 0;
    /**
     * Set in initStateUI; loadData sends its numeric id.
     */
    private Category category;

    /**
     * Stores the category under the key "category", which initStateUI reads back with a cast.
     */
    public static CategoryDetailFragment newInstance(Category category) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_category_detail;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        chapterBookViewModel = new ViewModelProvider(this, viewModelProvider).get(ChapterBookViewModel.class);

        // One view model serves the list, the overview and the bookmark calls here, so its loading
        // flag covers all three.
        chapterBookViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        // Null and 0 mean no message; other values are string resource ids.
        chapterBookViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        chapterBookViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        chapterBookViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                // The retry action is loadData, so it repeats the category book request.
                new DialogErrorNetwork(this::loadData).open(mActivity.getSupportFragmentManager());
            }
        });

        // A null list becomes an empty one. The adapter is created in initStateUI, which must come
        // before the first emission.
        chapterBookViewModel.listBooksRelated.observe(this, books -> {
            listBooks = new ArrayList<>();
            if (books != null) {
                listBooks.addAll(books);
            }
            bookMoreItemAdapter.changeData(listBooks);
        });

        // Inverts the local flag at the saved row and redraws only that row. The saved position
        // must still point at the same book when the result arrives.
        chapterBookViewModel.isUpdateBookmarkBookDone.observe(this, isDone -> {
            if (isDone) {
                listBooks.get(currentPositionUpdateBookmarks).isBookmark = !listBooks.get(currentPositionUpdateBookmarks).isBookmark;
                bookMoreItemAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
            }
        });

        // Opens the overview after 300 ms, then clears the held book so an observer that starts
        // later does not reopen it.
        chapterBookViewModel.overViewBook.observe(this, book -> new Handler().postDelayed(() -> {
            if (book != null) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        OverViewBookFragment.newInstance(book), null, true);
            }
            chapterBookViewModel.overViewBook.postValue(null);
        }, 300));
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        category = (Category) requireArguments().getSerializable("category");
        // Null or empty name and quote show as empty text.
        tvCategoryTitle.setText(Utils.isNullOrEmpty(category.nameEn) ? "" : category.nameEn);
        tvCategoryQuotes.setText(Utils.isNullOrEmpty(category.quotesEn) ? "" : category.quotesEn);
        initBookCategory();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The numeric id is sent as a string, so id 7 becomes "7". Results return through
        // listBooksRelated.
        chapterBookViewModel.loadCategoriesBook(String.valueOf(category.id), 1, 100);
    }

    private void initBookCategory() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bookMoreItemAdapter = new BookMoreItemAdapter(getActivity(), this);
        bookMoreItemAdapter.setSessionManager(chapterBookViewModel.sessionManager);
        // Without an item animator, a bookmark toggle redraws the row with no change animation.
        rcvBookCategory.setItemAnimator(null);
        rcvBookCategory.setAdapter(bookMoreItemAdapter);
        rcvBookCategory.setLayoutManager(layoutManager);
        rcvBookCategory.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onEvent(int type, View view, Object data) {
        // Item taps pass a Book, and bookmark taps pass the row position as an Integer. Other
        // types are ignored.
        switch (type) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                Book book = (Book) data;
                chapterBookViewModel.loadOverViewBook(book.getId());
                break;
            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK:
                // Saved before the request so the done observer can find the row.
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooks.get(currentPositionUpdateBookmarks));
                break;
        }
    }

    /**
     * Requires a non-empty token, a user model and a non-empty user id; otherwise the user goes to
     * sign-up. A bookmarked book is removed and any other is added.
     */
    private void processUpdateBookmarkBook(Book book) {
        if (Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.accessToken)
                || chapterBookViewModel.sessionManager.userModel == null
                || Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.userModel.getId())) {
            gotoSignUp();
        } else {
            if (book.isBookmark) {
                chapterBookViewModel.removeBookmarkBook(book);
            } else {
                chapterBookViewModel.createBookmarkBook(book);
            }
        }
    }

    /**
     * Called when a guest taps a bookmark.
     */
    void gotoSignUp() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    /**
     * Consumes taps on the root view without acting on them.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initViewModel ran.
        if (chapterBookViewModel != null) {
            chapterBookViewModel.dispose();
        }
    }
}
