/*
 * Hosts the favourite-books tab: it inflates its layout into itself, binds three child views, and
 * shows either the book list or an empty-state panel. setData must run first, because it stores
 * the activity, listener and session and builds the adapter that loadData and updateFavoriteBook
 * later use. loadData fills or extends list_books, which is the list the adapter was given.
 * Scrolling to the bottom asks the listener for another page. reloadViews keeps the two panels'
 * visibility in step with whether that list is empty.
 */
package com.telriria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.Book;
import com.telriria.ui.adapter.LibraryItemAdapter;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LayoutTabFavoriteBook extends ConstraintLayout {

    @BindView(R.id.rcv_book_library)
    RecyclerView rcvBookFavorite;
    @BindView(R.id.llHaveNoBookFavorite)
    LinearLayout llHaveNoBookFavorite;
    @BindView(R.id.llListBookFavorite)
    LinearLayout llListBookFavorite;

    /**
     * Held weakly so this view does not keep the context alive; it is only read when the divider
     * decoration is built.
     */
    private WeakReference<Context> mContext;
    /**
     * This is the list the adapter displays; it starts empty and is replaced, not cleared, on a
     * fresh load.
     */
    private List<Book> list_books = new ArrayList<>();
    LibraryItemAdapter libraryItemAdapter;
    private BaseActivity mActivity;
    private SessionManager sessionManager;
    private OnEventControlListener listener;

    public LayoutTabFavoriteBook(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = new WeakReference<>(context);
        ButterKnife.bind(this, View.inflate(context, R.layout.layout_tab_favorite_book, this));
    }

    /**
     * The adapter is created over list_books, so later in-place edits are announced with
     * notifyItem calls instead of handing the list over again. The item animator is cleared, so
     * those updates change rows without animation.
     */
    private void initListBookFavorite() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        libraryItemAdapter = new LibraryItemAdapter(mActivity, listener, list_books);
        libraryItemAdapter.setSessionManager(sessionManager);
        rcvBookFavorite.setAdapter(libraryItemAdapter);
        rcvBookFavorite.setLayoutManager(layoutManager);
        rcvBookFavorite.setNestedScrollingEnabled(false);
        rcvBookFavorite.setItemAnimator(null);
        rcvBookFavorite.addItemDecoration(new DividerItemDecoration(mContext.get(), DividerItemDecoration.VERTICAL));
        rcvBookFavorite.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items and the last fully visible position at 19, 19 + 1 = 20 is
                // at least 20, so a load-more event is sent.
                if (dy > 0) { //check for scroll down
                    int totalItemCount = layoutManager.getItemCount();
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (lastItemPosition >= totalItemCount) {
                        // reached the end of the list: request the next page
                        listener.onEvent(Constants.ACTION_LOAD_MORE_BOOK_FAVORITE, null, null);
                    }
                }
            }
        });
    }

    public void setData(BaseActivity mActivity, OnEventControlListener listener, SessionManager sessionManager) {
        this.mActivity = mActivity;
        this.listener = listener;
        this.sessionManager = sessionManager;
        initListBookFavorite();
    }

    /**
     * Flips the flag of the book at position, which must be a valid index. Un-favouriting removes
     * the row at once, while re-favouriting only redraws it. Visibility is checked again either
     * way, so removing the last book shows the empty state.
     */
    public void updateFavoriteBook(int position) {
        Book book = list_books.get(position);
        book.isFavorite = !book.isFavorite;
        if (!book.isFavorite) {
            list_books.remove(position);
            libraryItemAdapter.notifyItemRemoved(position);
        } else {
            libraryItemAdapter.notifyItemChanged(position);
        }

        reloadViews();
    }

    public void reloadViews() {
        if (list_books.isEmpty()){
            llHaveNoBookFavorite.setVisibility(VISIBLE);
            llListBookFavorite.setVisibility(GONE);
        }else {
            llHaveNoBookFavorite.setVisibility(GONE);
            llListBookFavorite.setVisibility(VISIBLE);
        }
    }

    public List<Book> getListBooks() {
        return list_books;
    }

    /**
     * A fresh load builds a new list and passes it to changeData, so the adapter and list_books
     * keep sharing one list. Load-more appends and announces the new range starting at the old
     * size; for example, 10 held plus 5 new notifies positions 10 to 14. list must not be null.
     */
    public void loadData(List<Book> list, boolean isLoadMore) {
        if (!isLoadMore) {
            list_books = new ArrayList<>();
            if (!list.isEmpty()) {
                list_books.addAll(list);
            }
            libraryItemAdapter.changeData(list_books);
        }else {
            int positionStart = list_books.size();
            list_books.addAll(list);
            libraryItemAdapter.notifyItemRangeInserted(positionStart, list.size());
        }
        reloadViews();
    }
}
