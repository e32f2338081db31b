/*
 * Builds the home screen: a rotating quote pager, four horizontal book rows (newest, trend, daily,
 * selection), a category grid and a vertical campaign list, each filled by observing a LiveData on
 * HomeViewModel. Taps reach the fragment either through ClickItemAdapter lambdas or through
 * onEvent from the adapters. Those handlers either ask the view model for data or swap in another
 * fragment in container_home or container_main. Bookmark toggles span two calls: onEvent records
 * the tapped position and starts the request, and the isUpdateBookmarkBookDone observer later
 * flips that same item once the view model reports the matching row type.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.core.ui.HandleViewModelBasic;
import com.telriria.core.ui.adapter.ClickItemAdapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.Campaign;
import com.telriria.data.model.Category;
import com.telriria.data.model.Quote;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.CampaignItemAdapter;
import com.telriria.ui.adapter.CategoryItemAdapter;
import com.telriria.ui.adapter.DailyBookItemAdapter;
import com.telriria.ui.adapter.NewBookItemAdapter;
import com.telriria.ui.adapter.QuoteItemAdapter;
import com.telriria.ui.adapter.SelectionBookItemAdapter;
import com.telriria.ui.adapter.TrendBookItemAdapter;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.HomeViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;
import com.telriria.widget.AutoScrollViewPager;
import com.telriria.widget.EqualGapItemDecoration;
import com.telriria.widget.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * The lint suppression covers the switch on R.id values in gotoBookSeeMore. The fragment
 * implements OnEventControlListener so that every book, quote and campaign adapter can report
 * clicks back through onEvent.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment implements HandleViewModelBasic, OnEventControlListener {

    @BindView(R.id.view_pager_quotes)
    AutoScrollViewPager viewPagerQuotes;
    @BindView(R.id.quote_circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.edit_search)
    EditText edtSearch;

    // region All Book
    @BindView(R.id.rcv_new_book)
    RecyclerView rcvNewBook;
    @BindView(R.id.rcv_trend_book)
    RecyclerView rcvTrendBook;
    @BindView(R.id.rcv_daily_book)
    RecyclerView rcvDailyBook;
    @BindView(R.id.rcv_select_book)
    RecyclerView rcvSelectBook;
    // endregion

    @BindView(R.id.rcv_book_categories)
    RecyclerView rcvBookCategories;
    @BindView(R.id.rcv_campaign)
    RecyclerView rcvCampaign;

    /**
     * Scoped to this fragment by the ViewModelProvider in initViewModel. The init methods called
     * from initStateUI read its LiveData and sessionManager, so it must be set before initStateUI
     * runs.
     */
    private HomeViewModel homeViewModel;

    private QuoteItemAdapter quoteItemAdapter;
    private NewBookItemAdapter newestBookAdapter;
    private TrendBookItemAdapter trendBookAdapter;
    private DailyBookItemAdapter dailyBookAdapter;
    private SelectionBookItemAdapter selectBookAdapter;
    private CategoryItemAdapter categoryItemAdapter;
    private StaggeredGridLayoutManager categoryLayoutManager;
    private CampaignItemAdapter campaignItemAdapter;
    private LinearLayoutManager campaignManager;

    private ClickItemAdapter<Quote> quoteClickItem;
    private ClickItemAdapter<Category> categoryClickItemAdapter;
    private ClickItemAdapter<Campaign> campaignClickItemAdapter;

    /**
     * Adapter position of the last bookmark tap. onEvent sets it and the isUpdateBookmarkBookDone
     * observer reads it, so only one pending toggle is tracked at a time.
     */
    private int currentPositionUpdateBookmarks = 0;

    /**
     * The fragment's own copies of each row's books. Positions reported by the adapters index into
     * these lists, both for the bookmark request and for flipping the flag afterwards.
     */
    private List<Book> listBooksNewest = new ArrayList<>();
    private List<Book> listBooksTrend = new ArrayList<>();
    private List<Book> listBooksDaily = new ArrayList<>();
    private List<Book> listBooksSelection = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        homeViewModel = new ViewModelProvider(this, viewModelProvider).get(HomeViewModel.class);

        homeViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        homeViewModel.isLogoutRequired.observe(this, required -> {

        });

        // A resource id of 0 means no message, so neither null nor 0 opens a dialog.
        homeViewModel.idMessage.observe(this, resourceId -> {
            if (resourceId != null && resourceId != 0) {
                DialogMessage dialogMessage = new DialogMessage(getString(resourceId));
                dialogMessage.open(mActivity.getSupportFragmentManager());
            }
        });

        homeViewModel.message.observe(this, message -> {
            if (message != null) {
                DialogMessage dialogMessage = new DialogMessage(message);
                dialogMessage.open(mActivity.getSupportFragmentManager());
            }
        });

        // The retry action re-runs loadData, which requests the whole home screen again.
        homeViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                DialogErrorNetwork errorNetwork = new DialogErrorNetwork(this::loadData);
                errorNetwork.open(mActivity.getSupportFragmentManager());
            }
        });

        // The navigation waits 300 before it runs. Afterwards the value is reset to null, so a
        // later re-delivery of the last value to an observer does not open the overview a second
        // time.
        homeViewModel.overViewBook.observe(this, book -> {
            new Handler().postDelayed(() -> {
                if (book != null) {
                    Fragment fragment = OverViewBookFragment.newInstance(book);
                    Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, fragment, null, true);
                }
                homeViewModel.overViewBook.postValue(null);
            }, 300);
        });

        // The update type names which row the finished request belongs to. For example, a tap on
        // trend position 3 stores 3 in onEvent, the view model then emits the TREND type, and
        // listBooksTrend.get(3).isBookmark flips from false to true before item 3 is redrawn.
        // Types not listed are ignored.
        homeViewModel.isUpdateBookmarkBookDone.observe(this, updateType -> {
            switch (updateType) {
                case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST:
                    listBooksNewest.get(currentPositionUpdateBookmarks).isBookmark ^= true;
                    newestBookAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
                    break;

                case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_TREND:
                    listBooksTrend.get(currentPositionUpdateBookmarks).isBookmark ^= true;
                    trendBookAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
                    break;

                case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_DAILY:
                    listBooksDaily.get(currentPositionUpdateBookmarks).isBookmark ^= true;
                    dailyBookAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
                    break;

                case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION:
                    listBooksSelection.get(currentPositionUpdateBookmarks).isBookmark ^= true;
                    selectBookAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
                    break;

                default:
                    break;
            }
        });

        // Stores the package list on the application instance rather than in this fragment.
        homeViewModel.listPackage.observe(this, listPackage -> {
            NanoApplication.getInstance().setListPackage(listPackage);
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // TYPE_NULL keeps the search box from accepting typed input, so a tap on it only leads to
        // the search screen via clickOnEdtSearch.
        edtSearch.setInputType(InputType.TYPE_NULL);
        // initListener must run first, because initQuote, initCategories and initCampaign hand
        // these listener fields to their adapters; in the other order the adapters would receive
        // null.
        initListener();
        initQuote();
        initNewestBook();
        initTrendBook();
        initDailyBook();
        initSelectBook();
        initCategories();
        initCampaign();

        handleViewModelBase(mActivity, homeViewModel);
    }

    private void initListener() {
        // A quote opens its book's overview through the same view model path as a book tap, using
        // the quote's bookId.
        quoteClickItem = (quote, view) -> {
            homeViewModel.loadOverViewBook(quote.bookId);
        };

        categoryClickItemAdapter = (category, view) -> {
            Fragment fragment = CategoryDetailFragment.newInstance(category);
            // Category and campaign details replace container_home, while search and book
            // overviews replace container_main.
            Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_home, fragment, null, true);
        };

        campaignClickItemAdapter = (campaign, view) -> {
            Fragment fragment = CampaignDetailFragment.newInstance(campaign);
            Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_home, fragment, null, true);
        };
    }

    // region Init
    private void initQuote() {
        quoteItemAdapter = new QuoteItemAdapter(mActivity, this);
        quoteItemAdapter.setClickQuoteItem(quoteClickItem);
        viewPagerQuotes.setAdapter(quoteItemAdapter);
        // The auto-scroll settings make the pager advance every 3500 units, wrap around at the end
        // and pause while the user touches it.
        viewPagerQuotes.startAutoScroll();
        viewPagerQuotes.setInterval(3500);
        viewPagerQuotes.setCycle(true);
        viewPagerQuotes.setStopScrollWhenTouch(true);
        circleIndicator.setViewPager(viewPagerQuotes);
        // Empty or null quote lists leave the current pages in place. After new data arrives the
        // indicator is re-attached so that its dots match the new page count.
        homeViewModel.quotes.observe(this, quotes -> {
            if (quotes != null && !quotes.isEmpty()) {
                quoteItemAdapter.changeData(quotes);
                circleIndicator.setViewPager(viewPagerQuotes);
            }
        });
    }

    private void initNewestBook() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        newestBookAdapter = new NewBookItemAdapter(getActivity(), this);
        newestBookAdapter.setSessionManager(homeViewModel.sessionManager);
        // With no item animator, notifyItemChanged after a bookmark toggle redraws the item
        // directly without the default change animation.
        rcvNewBook.setItemAnimator(null);
        rcvNewBook.setAdapter(newestBookAdapter);
        rcvNewBook.setLayoutManager(layoutManager);
        // Nested scrolling is off so the horizontal row does not take part in the parent's nested
        // scrolling; the same holds for the other rows.
        rcvNewBook.setNestedScrollingEnabled(false);
        rcvNewBook.addItemDecoration(new ItemOffsetDecoration(20));
        // Refilling the same list object in place keeps listBooksNewest and the adapter's data in
        // step for later position lookups.
        homeViewModel.newestBook.observe(this, books -> {
            listBooksNewest.clear();
            listBooksNewest.addAll(books);
            newestBookAdapter.changeData(listBooksNewest);
        });
    }

    private void initTrendBook() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        trendBookAdapter = new TrendBookItemAdapter(getActivity(), this);
        trendBookAdapter.setSessionManager(homeViewModel.sessionManager);
        rcvTrendBook.setItemAnimator(null);
        rcvTrendBook.setAdapter(trendBookAdapter);
        rcvTrendBook.setLayoutManager(layoutManager);
        rcvTrendBook.setNestedScrollingEnabled(false);
        rcvTrendBook.addItemDecoration(new ItemOffsetDecoration(20));
        homeViewModel.trendBook.observe(this, books -> {
            listBooksTrend.clear();
            listBooksTrend.addAll(books);
            trendBookAdapter.changeData(listBooksTrend);
        });
    }

    private void initDailyBook() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        dailyBookAdapter = new DailyBookItemAdapter(getActivity(), this);
        dailyBookAdapter.setSessionManager(homeViewModel.sessionManager);
        rcvDailyBook.setItemAnimator(null);
        rcvDailyBook.setAdapter(dailyBookAdapter);
        rcvDailyBook.setLayoutManager(layoutManager);
        rcvDailyBook.setNestedScrollingEnabled(false);
        rcvDailyBook.addItemDecoration(new ItemOffsetDecoration(20));
        homeViewModel.dailyBook.observe(this, books -> {
            listBooksDaily.clear();
            listBooksDaily.addAll(books);
            dailyBookAdapter.changeData(listBooksDaily);
        });
    }

    private void initSelectBook() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        selectBookAdapter = new SelectionBookItemAdapter(getActivity(), this);
        selectBookAdapter.setSessionManager(homeViewModel.sessionManager);
        rcvSelectBook.setItemAnimator(null);
        rcvSelectBook.setAdapter(selectBookAdapter);
        rcvSelectBook.setLayoutManager(layoutManager);
        rcvSelectBook.setNestedScrollingEnabled(false);
        rcvSelectBook.addItemDecoration(new ItemOffsetDecoration(20));
        homeViewModel.selectedBook.observe(this, books -> {
            listBooksSelection.clear();
            listBooksSelection.addAll(books);
            selectBookAdapter.changeData(listBooksSelection);
        });
    }

    private void initCategories() {
        // With HORIZONTAL orientation the span count is the number of rows. It starts at 2 and is
        // reset for each category list that arrives.
        categoryLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        categoryItemAdapter = new CategoryItemAdapter();
        categoryItemAdapter.setClickItemAdapter(categoryClickItemAdapter);
        rcvBookCategories.setAdapter(categoryItemAdapter);
        rcvBookCategories.setLayoutManager(categoryLayoutManager);
        rcvBookCategories.setNestedScrollingEnabled(false);
        rcvBookCategories.addItemDecoration(new EqualGapItemDecoration(15));
        homeViewModel.categories.observe(this, categories -> {
            // Fewer than 9 categories go in a single row and 9 or more are split over two rows.
            // For example, 8 categories give one row of 8, while 12 give two rows.
            if (categories.size() < 9) {
                categoryLayoutManager.setSpanCount(1);
            } else {
                categoryLayoutManager.setSpanCount(2);
            }
            categoryItemAdapter.changeData(categories);
        });
    }

    private void initCampaign() {
        // Campaigns stack vertically, with a 30 offset between items instead of the 20 used in the
        // book rows.
        campaignManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        campaignItemAdapter = new CampaignItemAdapter(mActivity, homeViewModel.sessionManager);
        campaignItemAdapter.setClickItemAdapter(campaignClickItemAdapter);
        rcvCampaign.setAdapter(campaignItemAdapter);
        rcvCampaign.setLayoutManager(campaignManager);
        rcvCampaign.setNestedScrollingEnabled(false);
        rcvCampaign.addItemDecoration(new ItemOffsetDecoration(30, RecyclerView.VERTICAL));
        homeViewModel.campaigns.observe(this, campaigns -> {
            campaignItemAdapter.changeData(campaigns);
        });
    }
    // endregion init

    @Override
    protected void loadData() {
        super.loadData();
        // Results arrive asynchronously through the observers registered in initViewModel and the
        // init methods, not through a return value.
        homeViewModel.loadDataHome();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.tv_daily_book_see_more, R.id.tv_new_book_see_more, R.id.tv_select_book_see_more, R.id.tv_trend_book_see_more})
    @Optional
    void gotoBookSeeMore(View view) {
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.tv_new_book_see_more:
                fragment = BookMoreFragment.newInstance(R.string.new_book, R.string.new_book_content);
                break;

            case R.id.tv_trend_book_see_more:
                fragment = BookMoreFragment.newInstance(R.string.trend_book, R.string.trend_book_content);
                break;

            case R.id.tv_daily_book_see_more:
                fragment = BookMoreFragment.newInstance(R.string.daily_book, R.string.daily_book_content);
                break;

            case R.id.tv_select_book_see_more:
                fragment = BookMoreFragment.newInstance(R.string.select_book, R.string.select_book_content);
                break;
        }
        // An id outside the four cases leaves fragment null, so nothing is shown.
        if (fragment != null) {
            Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_home, fragment, null, true);
        }
    }

    @OnClick(R.id.btn_search)
    void gotoSearch() {
        Fragment fragment = SearchFragment.newInstance();
        Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main, fragment, null, true);
    }

    @OnClick(R.id.frameLayoutSearch)
    void clickOnFrameLayoutSearch() {
        gotoSearch();
    }

    @OnClick(R.id.edit_search)
    void clickOnEdtSearch() {
        gotoSearch();
    }

    @Override
    public void onEvent(int eventType, View view, Object data) {
        switch (eventType) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                // For a book tap the data is the Book itself, and only its id is sent to the view
                // model, which then loads the overview.
                Book book = (Book) data;
                homeViewModel.loadOverViewBook(book.getId());
                break;

            case Constants.ACTION_CLICK_SHARE_QUOTES:
                // For the quote share action the data is a URL string that is passed on to the
                // activity's share action.
                String bookUrl = (String) data;
                mActivity.actionShare(bookUrl);
                break;

            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST:
                // For bookmark actions the data is the adapter position as an Integer. It is
                // stored before the request starts so the completion observer can find the same
                // item.
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooksNewest.get((int) data), Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_NEWEST);
                break;

            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_TREND:
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooksTrend.get((int) data), Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_TREND);
                break;

            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_DAILY:
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooksDaily.get((int) data), Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_DAILY);
                break;

            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION:
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooksSelection.get((int) data), Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK_SELECTION);
                break;
        }
    }

    private void processUpdateBookmarkBook(Book book, int updateBookmarkType) {
        // The user counts as signed out when the access token is null or empty, when there is no
        // user model, or when the user id is null or empty; any of these sends them to sign-up
        // instead of changing the bookmark.
        if (Utils.isNullOrEmpty(homeViewModel.sessionManager.accessToken) || homeViewModel.sessionManager.userModel == null
                || Utils.isNullOrEmpty(homeViewModel.sessionManager.userModel.getId())) {
            gotoSignUp();
        } else {
            // The current flag picks the request: a bookmarked book is removed and any other book
            // is added. The row type is passed along so that the completion event names the right
            // list.
            if (book.isBookmark) {
                homeViewModel.removeBookmarkBook(book, updateBookmarkType);
            } else {
                homeViewModel.createBookmarkBook(book, updateBookmarkType);
            }
        }
    }

    void gotoSignUp() {
        Bundle bundle = new Bundle();
        // KEY_TYPE tells AuthActivity which mode to open in; this screen always passes 1.
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }
}
