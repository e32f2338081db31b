/*
 * Shows the signed-in user's book library as a vertical list loaded in pages, and switches between
 * a list panel, an empty panel and a login panel. initViewModel connects LibraryViewModel's
 * LiveData to dialogs, panel visibility and the adapter. onResume resets to page 1 and requests
 * data when an access token exists, and the scroll listener increments page and requests the next
 * page. The flags isLoadingMore and isLoadAllData are shared by the books observer and the scroll
 * listener: they decide whether a result replaces or appends to listBooks, and whether more pages
 * may be requested. Adapter clicks arrive through onEvent, which opens a book overview or toggles
 * a favorite.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.LibraryItemAdapter;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.LibraryViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class LibraryFragment extends BaseFragment implements OnEventControlListener {

    /**
     * Each branch that changes the panels below sets exactly one of llListBook, llEmptyBook and
     * llLogin to VISIBLE and the other two to GONE.
     */
    @BindView(R.id.rcv_book_library)
    RecyclerView rcvBookLibrary;
    @BindView(R.id.llEmptyBook)
    LinearLayout llEmptyBook;
    @BindView(R.id.llListBook)
    LinearLayout llListBook;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;

    /**
     * The page number is 1-based: onResume resets it to 1, and the scroll listener increments it
     * before each further request.
     */
    private int page = 1;
    /**
     * A response shorter than this marks the end of the data: 100 books means another page may
     * exist, while 37 sets isLoadAllData.
     */
    private int pageSize = 100;
    /**
     * This flag is true from a scroll-triggered request until the next books emission, so that
     * emission is appended instead of replacing the list.
     */
    private boolean isLoadingMore = false;
    private boolean isLoadAllData = false;

    LibraryViewModel libraryViewModel;

    LibraryItemAdapter libraryItemAdapter;

    /**
     * The adapter receives this same list in initBookLibrary. The replace path swaps the reference
     * and calls changeData, while the append path mutates the list in place.
     */
    private List<Book> listBooks = new ArrayList<>();

    /**
     * Holds the adapter position set by onEvent before a favorite request and read when
     * isUpdateFavoriteSuccess fires; only the latest pending position is kept.
     */
    private int currentPositionBookUpdateFavorite = 0;

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        libraryViewModel = new ViewModelProvider(this, viewModelProvider).get(LibraryViewModel.class);
        libraryViewModel.isLoading.observe(this, (Boolean loading) -> {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        libraryViewModel.isLogoutRequired.observe(this, (Boolean isRequiredLogout) -> {
            if (isRequiredLogout) {
                llListBook.setVisibility(View.GONE);
                llEmptyBook.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
            }
        });
        libraryViewModel.idMessage.observe(this, (Integer id) -> {
            // Null and 0 are ignored, so a cleared message id opens no dialog.
            if (id != null && id != 0) {
                new DialogMessage(getString(id)).open(mActivity.getSupportFragmentManager());
            }
        });
        libraryViewModel.message.observe(this, (String message) -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        libraryViewModel.books.observe(this, (List<Book> books) -> {
            // This is a first load or a reload from onResume: listBooks is rebuilt, and the result
            // picks the list or the empty panel.
            if (!isLoadingMore) {
                listBooks = new ArrayList<>();
                listBooks.addAll(books);
                libraryItemAdapter.changeData(listBooks);
                if (listBooks.isEmpty()) {
                    llListBook.setVisibility(View.GONE);
                    llEmptyBook.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                } else {
                    llListBook.setVisibility(View.VISIBLE);
                    llEmptyBook.setVisibility(View.GONE);
                    llLogin.setVisibility(View.GONE);
                }
            } else {
                // This appends after the existing rows, for example 100 shown plus 100 received
                // inserts positions 100 to 199.
                int fromPosition = listBooks.size();
                listBooks.addAll(books);
                libraryItemAdapter.notifyItemRangeInserted(fromPosition, books.size());
            }
            // The flag is cleared after either path, so the scroll listener may request again
            // unless this page came back short.
            isLoadingMore = false;
            isLoadAllData = books.size() < pageSize;
        });

        libraryViewModel.isUpdateFavoriteSuccess.observe(this, (Boolean isUpdateFavoriteBookSuccess) -> {
            if (isUpdateFavoriteBookSuccess) {
                // The local flag is flipped instead of reloading, so this relies on the stored
                // position still pointing at the same book.
                listBooks.get(currentPositionBookUpdateFavorite).isFavorite = !listBooks.get(currentPositionBookUpdateFavorite).isFavorite;
                libraryItemAdapter.notifyItemChanged(currentPositionBookUpdateFavorite);
            }
        });

        // The 300 ms delay runs on a Handler bound to the observing thread's looper. Afterwards
        // the stored book is set to null, so the same overview is not opened again from the old
        // value.
        libraryViewModel.overViewBook.observe(this, (Book book) -> new Handler().postDelayed(() -> {
            if (book != null) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        OverViewBookFragment.newInstance(book), null, true);
            }
            libraryViewModel.overViewBook.postValue(null);
        }, 300));
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        initBookLibrary();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume with a token reloads from page 1 with isLoadingMore false, so the result
        // replaces whatever was listed before.
        if (!Utils.isNullOrEmpty(libraryViewModel.sessionManager.accessToken)) {
            llListBook.setVisibility(View.VISIBLE);
            llEmptyBook.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            page = 1;
            isLoadingMore = false;
            loadListLibraryBook();
        } else {
            llListBook.setVisibility(View.GONE);
            llEmptyBook.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    private void loadListLibraryBook() {
        libraryViewModel.getListLibraryBooks(page, pageSize);
    }

    private void initBookLibrary() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        libraryItemAdapter = new LibraryItemAdapter(mActivity, this, listBooks);
        libraryItemAdapter.setSessionManager(libraryViewModel.sessionManager);
        rcvBookLibrary.setAdapter(libraryItemAdapter);
        rcvBookLibrary.setLayoutManager(gridLayoutManager);
        rcvBookLibrary.setNestedScrollingEnabled(false);
        rcvBookLibrary.setItemAnimator(null);
        rcvBookLibrary.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Further pages are fetched from here when the user scrolls down to the end of the loaded
        // rows.
        rcvBookLibrary.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A page is requested only on a downward scroll, with no request pending and the
                // last page not yet reached.
                if (!isLoadAllData && !isLoadingMore && dy > 0) {
                    int totalItemCount = gridLayoutManager.getItemCount();
                    // The +1 turns the last index into a count. For example, with 100 items and
                    // index 99 fully visible, 100 >= 100 triggers a load.
                    int lastVisibleItem = gridLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (lastVisibleItem >= totalItemCount) {
                        // The flag is set before the request so that later scroll events in the
                        // meantime do not issue duplicate requests.
                        isLoadingMore = true;
                        page++;
                        loadListLibraryBook();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(int action, View view, Object object) {
        switch (action) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                // For item clicks the payload is a Book; for favorite clicks it is an Integer
                // adapter position.
                Book book = (Book) object;
                libraryViewModel.loadOverViewBook(book.getId());
                break;

            case Constants.ACTION_CLICK_ON_FAVORITE_BOOK:
                currentPositionBookUpdateFavorite = (int) object;
                processUpdateFavoriteBook(listBooks.get(currentPositionBookUpdateFavorite));
                break;
            case Constants.ACTION_CLICK_SHARE_APP:
                mActivity.shareApp();
                break;
            default:
                break;
        }
    }

    private void processUpdateFavoriteBook(Book book) {
        // A favorite update needs both an access token and a user id; without them the user is
        // sent to the sign-up screen.
        if (!Utils.isNullOrEmpty(libraryViewModel.sessionManager.accessToken) &&
                libraryViewModel.sessionManager.userModel != null && !Utils.isNullOrEmpty(libraryViewModel.sessionManager.userModel.getId())) {
            libraryViewModel.updateFavoriteBook(book);
        } else {
            gotoSignUp();
        }
    }

    @OnClick(R.id.btnSignUp)
    void gotoSignUp() {
        Bundle b = new Bundle();
        // AuthActivity receives KEY_TYPE 1 from here and KEY_TYPE 2 from gotoLogin.
        b.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, b);
    }

    @OnClick(R.id.btnLogin)
    void gotoLogin() {
        Bundle b = new Bundle();
        b.putInt("KEY_TYPE", 2);
        Navigator.push(mActivity, AuthActivity.class, b);
    }

    /**
     * Setting a click listener on the root makes it clickable, so taps on it are consumed by this
     * empty handler.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {
    }
}
