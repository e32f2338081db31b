/*
 * Drives the account screen from an AccountViewModel. loadData asks for the user's achievements
 * and the first page of favourite books. The view model's LiveData fields feed results, loading
 * state, messages and errors back to the tab layouts and dialogs. Taps from those layouts arrive
 * in onEvent, which turns them into view-model requests, while page, isLoadingMore and
 * isLoadAllData tie a load-more request to its reply. A tab listener shows the layout at the
 * selected position and hides the others.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.AccountViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.RxBus;
import com.telriria.widget.LayoutTabAchievement;
import com.telriria.widget.LayoutTabFavoriteBook;
import com.telriria.widget.LayoutTabInviteFriend;

// The account tab: achievements, favourite books, invite friends, and the way to the settings.
public class AccountFragment extends BaseFragment {

    private AccountViewModel accountViewModel;
    private LayoutTabAchievement layoutTabAchievement;
    private LayoutTabFavoriteBook layoutTabFavoriteBook;
    private View[] tabs;

    /**
     * Favourite-book paging: page is one-based and reset by loadData, and each load-more asks for
     * the next page of pageSize (20) entries.
     */
    private int page = 1;
    private final int pageSize = 20;
    private boolean isLoadingMore = false;
    private boolean isLoadAllData = false;
    /**
     * Position of the book whose favourite flag is being changed, kept until the reply arrives. A
     * second tap before then replaces it.
     */
    private int currentPositionUpdateFavorite = 0;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        accountViewModel = new ViewModelProvider(this, viewModelProvider).get(AccountViewModel.class);
        accountViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        accountViewModel.isLogoutRequired.observe(this, isLogoutRequired -> {
            if (isLogoutRequired) {
                Navigator.pushToWelcome(mActivity);
            }
        });
        accountViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });
        accountViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });
        accountViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                // Retry reruns loadData, which restarts both requests from page 1.
                new DialogErrorNetwork(this::loadData).open(mActivity.getSupportFragmentManager());
            }
        });
        accountViewModel.userAchievement.observe(this, achievement -> {
            layoutTabAchievement.updateUserAchievement(achievement);
            layoutTabAchievement.reloadViews();
        });
        accountViewModel.books.observe(this, books -> {
            // The flag is passed before it is cleared, telling the layout whether this emission
            // answers a load-more request.
            layoutTabFavoriteBook.loadData(books, isLoadingMore);
            isLoadingMore = false;
            // An emission of 20 books leaves more to fetch. One of 13 is fewer than pageSize, so
            // it marks the end, and later load-more events are ignored.
            isLoadAllData = books.size() < pageSize;
        });
        accountViewModel.isUpdateFavoriteSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                // Uses the stored position, not one carried by the reply.
                layoutTabFavoriteBook.updateFavoriteBook(currentPositionUpdateFavorite);
            }
        });
        accountViewModel.overViewBook.observe(this, book -> {
            if (book != null) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, OverViewBookFragment.newInstance(book), null, true);
                // Cleared after navigating so that LiveData does not deliver the book again when
                // an observer re-attaches, which would push the overview a second time.
                accountViewModel.overViewBook.setValue(null);
            }
        });
        // After a successful purchase is announced on RxBus, the achievement tab is redrawn.
        RxBus.isPurchaseSuccess.observe(this, isSuccess -> layoutTabAchievement.reloadViews());
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        View view = requireView();
        layoutTabAchievement = view.findViewById(R.id.layoutTabAchievement);
        layoutTabFavoriteBook = view.findViewById(R.id.layoutTabFavoriteBook);
        LayoutTabInviteFriend layoutTabInviteFriend = view.findViewById(R.id.layoutTabInviteFriend);
        layoutTabAchievement.setData(mActivity, this);
        // Needs accountViewModel, so initViewModel must have run before this.
        layoutTabAchievement.setSessionManager(accountViewModel.sessionManager);
        layoutTabAchievement.reloadViews();
        layoutTabFavoriteBook.setData(mActivity, this, accountViewModel.sessionManager);
        layoutTabInviteFriend.setData(mActivity);
        // The array order matches the tab positions: position 1 shows the favourite books and
        // hides the other two, and a position past the array hides all three.
        tabs = new View[]{layoutTabAchievement, layoutTabFavoriteBook, layoutTabInviteFriend};
        ((TabLayout) view.findViewById(R.id.tabAccount)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setVisibility(i == tab.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.btnSetting).setOnClickListener(v ->
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, SettingFragment.newInstance(), null, true));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a logged-in user nothing is requested, and the tabs keep what they were given at
        // setup.
        if (accountViewModel.sessionManager.userModel != null) {
            page = 1;
            accountViewModel.getUserAchievements();
            accountViewModel.getListFavoriteBooks(page, pageSize);
        }
    }

    @Override
    public void onEvent(int eventCode, View view, Object data) {
        switch (eventCode) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                accountViewModel.loadOverViewBook(((Book) data).getId());
                break;
            case Constants.ACTION_CLICK_ON_FAVORITE_BOOK:
                // For this event, data must be an Integer row position, while item clicks above
                // carry a Book.
                currentPositionUpdateFavorite = (int) data;
                accountViewModel.updateFavoriteBook(layoutTabFavoriteBook.getListBooks().get(currentPositionUpdateFavorite));
                break;
            case Constants.ACTION_LOAD_MORE_BOOK_FAVORITE:
                // Skips when the last page is already in or a request is still out, so pages are
                // not fetched twice or past the end.
                if (!isLoadAllData && !isLoadingMore) {
                    isLoadingMore = true;
                    // Pre-increment: after the first page, the first load-more asks for page 2.
                    accountViewModel.getListFavoriteBooks(++page, pageSize);
                }
                break;
            case Constants.ACTION_CLICK_ON_BUY_PREMIUM_ACCOUNT_SCREEN:
                mActivity.showSalePushDetailFragment();
                break;
            case Constants.ACTION_CLICK_SHARE_APP:
                mActivity.shareApp();
                break;
            default:
                break;
        }
    }
}
