/*
 * Shows one paged, vertical list of books, chosen by the title string resource passed to
 * newInstance, with a bookmark toggle on each item and navigation to a book overview.
 * initViewModel registers observers on ListBookViewModel for loading state, messages, bookmark
 * results, book pages and the chosen overview book. initStateUI reads the arguments, sets up the
 * list and its scroll listener. loadData picks the loader from titleStringId, which is 0 and
 * matches no case until initStateUI has read it. Scrolling to the last item bumps page and calls
 * loadData again, and the books observer replaces or appends the list depending on isLoadingMore.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.core.ui.HandleViewModelBasic;
import com.telriria.data.model.Book;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.BookMoreItemAdapter;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.ListBookViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is suppressed because loadData switches on R.string ids.
 */
@SuppressLint("NonConstantResourceId")
public class BookMoreFragment extends BaseFragment implements HandleViewModelBasic, OnEventControlListener {
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_more_sub_title)
    TextView tvMoreSubTitle;
    @BindView(R.id.rcv_book_more)
    RecyclerView rcvBookMore;

    private ListBookViewModel listBookViewModel;
    private BookMoreItemAdapter bookMoreItemAdapter;

    private List<Book> listBooks = new ArrayList<>();
    /**
     * Index in listBooks of the item whose bookmark request is pending; a second tap before the
     * result arrives overwrites it.
     */
    private int currentPositionUpdateBookmarks = 0;
    /**
     * Page number sent to the loaders; it starts at 1, grows by one per load-more and is never
     * reset here.
     */
    private int page = 1;
    /**
     * A returned page holding fewer than pageSize books marks the end of the data.
     */
    private int pageSize = 100;
    private boolean isLoadingMore = false;
    private boolean isLoadAllData = false;

    private int titleStringId;
    private int subTitleStringId;

    public BookMoreFragment() {

    }

    /**
     * The two ids go into the arguments Bundle under the keys that initStateUI reads back.
     */
    public static BookMoreFragment newInstance(@StringRes int titleStringId, @StringRes int subTitleStringId) {
        BookMoreFragment fragment = new BookMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleStringId", titleStringId);
        bundle.putInt("subTitleStringId", subTitleStringId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        listBookViewModel = new ViewModelProvider(this, viewModelProvider).get(ListBookViewModel.class);

        listBookViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) showLoading();
            else hideLoading();
        });

        listBookViewModel.isLogoutRequired.observe(this, isLogoutRequired -> {
            if (!isLogoutRequired) return;
        });

        listBookViewModel.idMessage.observe(this, idMessage -> {
            // Null and 0 are skipped, since 0 is not a valid string resource for getString.
            if (idMessage == null || idMessage == 0) return;
            new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
        });

        listBookViewModel.message.observe(this, message -> {
            if (message == null) return;
            new DialogMessage(message).open(mActivity.getSupportFragmentManager());
        });

        listBookViewModel.isUpdateBookmarkBookDone.observe(this, isUpdateBookmarkBookDone -> {
            if (!isUpdateBookmarkBookDone) return;
            // The local flag is flipped in place instead of reloading; this relies on
            // currentPositionUpdateBookmarks still pointing at the same book.
            listBooks.get(currentPositionUpdateBookmarks).isBookmark = !listBooks.get(currentPositionUpdateBookmarks).isBookmark;
            bookMoreItemAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
        });

        // Example: the first call returns 100 books and replaces the list. After a scroll, page 2
        // returns 40 books, which are appended at positions 100 to 139, and isLoadAllData becomes
        // true because 40 < 100.
        listBookViewModel.books.observe(this, books -> {
            if (!isLoadingMore) {
                listBooks = new ArrayList<>();
                listBooks.addAll(books);
                bookMoreItemAdapter.changeData(listBooks);
            } else {
                int lastPosition = listBooks.size();
                listBooks.addAll(books);
                bookMoreItemAdapter.notifyItemRangeInserted(lastPosition, books.size());
            }
            isLoadingMore = false;
            isLoadAllData = books.size() < pageSize;
        });

        // After 300 ms a non-null book opens OverViewBookFragment in container_main, and null is
        // then posted so the stored book is cleared; the null check skips that cleared value.
        listBookViewModel.overViewBook.observe(this, book -> {
            new Handler().postDelayed(() -> {
                if (book != null)
                    Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, OverViewBookFragment.newInstance(book), null, true);
                listBookViewModel.overViewBook.postValue(null);
            }, 300);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_more;
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // requireArguments throws IllegalStateException when the fragment has no arguments, as
        // when it was built without newInstance.
        titleStringId = requireArguments().getInt("titleStringId");
        subTitleStringId = requireArguments().getInt("subTitleStringId");

        tvMoreTitle.setText(titleStringId);
        tvMoreSubTitle.setText(subTitleStringId);

        initListener();
        initBookMore();
        handleViewModelBase(mActivity, listBookViewModel);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Title ids other than these four load nothing.
        switch (titleStringId) {
            case R.string.daily_book:
                listBookViewModel.loadDailyBook(page, pageSize);
                break;
            case R.string.new_book:
                listBookViewModel.loadNewestBook(page, pageSize);
                break;
            case R.string.select_book:
                listBookViewModel.loadSelectBook(page, pageSize);
                break;
            case R.string.trend_book:
                listBookViewModel.loadTrendBook(page, pageSize);
                break;
        }
    }

    private void initBookMore() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bookMoreItemAdapter = new BookMoreItemAdapter(getActivity(), this);
        bookMoreItemAdapter.setSessionManager(listBookViewModel.sessionManager);
        // With no item animator, notifyItemChanged after a bookmark toggle redraws the row without
        // a change animation.
        rcvBookMore.setItemAnimator(null);
        rcvBookMore.setAdapter(bookMoreItemAdapter);
        rcvBookMore.setLayoutManager(gridLayoutManager);
        rcvBookMore.setNestedScrollingEnabled(false);

        rcvBookMore.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        rcvBookMore.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Nothing happens once all data is loaded, while a page is still pending, or when
                // the scroll is upward or has no vertical movement.
                if (isLoadAllData || isLoadingMore || dy <= 0) return;

                int itemCount = gridLayoutManager.getItemCount();
                int lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();

                // request the next page once the last item is fully visible
                if (lastVisibleItemPosition + 1 >= itemCount) {
                    // isLoadingMore is set before loadData so later scroll events are ignored and
                    // the books observer appends instead of replacing. Example: with 100 items,
                    // the last fully visible position 99 gives 99 + 1 >= 100, so page 2 is
                    // requested.
                    isLoadingMore = true;
                    page++;
                    loadData();
                }
            }
        });
    }

    private void initListener() {

    }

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
        listBookViewModel.dispose();
    }

    @Override
    public void onEvent(int type, View view, Object data) {
        switch (type) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                Book book = (Book) data;
                listBookViewModel.loadOverViewBook(book.getId());
                break;
            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK:
                currentPositionUpdateBookmarks = (Integer) data;
                processUpdateBookmarkBook(listBooks.get(currentPositionUpdateBookmarks));
                break;
        }
    }

    private void processUpdateBookmarkBook(Book currentBook) {
        // A bookmark change is sent only with a non-empty access token, a user model and a
        // non-empty user id; otherwise the auth screen opens instead.
        if (!Utils.isNullOrEmpty(listBookViewModel.sessionManager.accessToken) && listBookViewModel.sessionManager.userModel != null && !Utils.isNullOrEmpty(listBookViewModel.sessionManager.userModel.getId())) {
            if (currentBook.isBookmark)
                listBookViewModel.removeBookmarkBook(currentBook);
            else listBookViewModel.createBookmarkBook(currentBook);
        } else gotoSignUp();
    }

    void gotoSignUp() {
        // AuthActivity is opened with KEY_TYPE set to 1 in the bundle.
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, mBundle);
    }
}
