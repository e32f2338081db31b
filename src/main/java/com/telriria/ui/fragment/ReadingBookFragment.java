/*
 * Shows a book as swipeable pages in a ViewPager, fetching chapters from ChapterBookViewModel and
 * flattening each chapter, plus its quote when present, into listData, with one last related-books
 * page appended once every chapter has arrived. The page-change listener records the furthest
 * chapter read, updates the progress bar and asks for one more chapter as the reader swipes
 * forward, while the listChapters observer appends results and decides when loading is complete.
 * Style (1 to 3) and text-size controls recolour the toolbar and push listData to the adapter
 * again. The brightness seek bar writes the system setting when allowed, and favorite and bookmark
 * actions need a logged-in session, otherwise opening the auth screen.
 */
package com.telriria.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.Chapter;
import com.telriria.data.model.Book;
import com.telriria.data.model.Category;
import com.telriria.data.model.DataChapterReadingBook;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.PageReadingBookAdapter;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.ChapterBookViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the OnEventControlListener handed to the adapter and to ListChapterFragment, so
 * clicks inside pages and in the chapter list come back through onEvent.
 */
public class ReadingBookFragment extends BaseFragment implements OnEventControlListener {

    /**
     * Stores the book under the "book" key; initStateUI reads it back with the same key, so the
     * two must match.
     */
    public static ReadingBookFragment newInstance(Book book) {
        ReadingBookFragment readingBookFragment = new ReadingBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        readingBookFragment.setArguments(bundle);
        return readingBookFragment;
    }

    @BindView(R.id.ivChangeStyle)
    ImageView ivChangeStyle;
    @BindView(R.id.fr_root)
    LinearLayout llRoot;
    @BindView(R.id.llStyle)
    LinearLayout llStyle;
    @BindView(R.id.llFontSize)
    LinearLayout llFontSize;
    @BindView(R.id.viewPagerChapter)
    ViewPager viewPagerChapter;
    @BindView(R.id.progressReading)
    ProgressBar progressReading;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.tvTextSizeSmall)
    TextView tvTextSizeSmall;
    @BindView(R.id.tvTextSizeBig)
    TextView tvTextSizeBig;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.ivLowerLight)
    ImageView ivLowerLight;
    @BindView(R.id.ivLight)
    ImageView ivLight;
    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;
    @BindView(R.id.ivListChapter)
    ImageView ivListChapter;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBgStyle1)
    CircleImageView ivBgStyle1;
    @BindView(R.id.ivBgStyle2)
    CircleImageView ivBgStyle2;
    @BindView(R.id.ivBgStyle3)
    CircleImageView ivBgStyle3;
    @BindView(R.id.btn_listening)
    ImageView btnListening;
    @BindView(R.id.seekBarLight)
    SeekBar seekBarLight;

    /**
     * True while the large text size is selected; passed to the adapter together with style.
     */
    private boolean isShowContentBig = true;
    /**
     * 1 and 2 are light themes and 3 is the dark theme; changeStyle and reloadFavoriteIcon branch
     * on it.
     */
    private int style = 1;
    /**
     * Set when dark style 3 was shown as light on the last page, so the next non-last page puts
     * style 3 back.
     */
    private boolean isChangeStyleLastPage = false;

    private ChapterBookViewModel chapterBookViewModel;
    /**
     * page and pageSize are sent to loadListChapters; after the first swipe pageSize becomes 1, so
     * page then equals the requested chapter number.
     */
    private int page = 1;
    private int pageSize = 2;
    /**
     * isLoadingMore is true while a swipe-triggered request is pending, so the listChapters
     * observer skips its own page++ (the swipe already did it); once isLoadAllData is true no more
     * loads happen.
     */
    private boolean isLoadingMore = false, isLoadAllData = false;
    /**
     * Index in listData of the page on screen; compared with the newly selected index to detect a
     * forward swipe.
     */
    private int currentPagePosition = 0;
    private Book book;
    private PageReadingBookAdapter pageReadingBookAdapter;
    private List<Chapter> listChapters = new ArrayList<>();
    private int brightness = 255;
    /**
     * Furthest chapter index already reported to updateCurrentChapter, so swiping back never
     * reports an older chapter.
     */
    private int maxChapterReadPosition = 0;
    /**
     * Index in listBooksRelated whose bookmark change is in flight; the isUpdateBookmarkBookDone
     * observer flips that entry.
     */
    private int currentPositionBookmarkBook = 0;
    private ListChapterFragment listChapterFragment;
    /**
     * Holds at most 10 books and never the open book; the last-page item receives this list object
     * when it is created.
     */
    private List<Book> listBooksRelated = new ArrayList<>(); // sách liên quan trang cùng thể loại
    /**
     * Keeps a single permission dialog on screen while the seek bar keeps firing.
     */
    private boolean isShowDialogRequirePermission = false;
    /**
     * Flat page list: each chapter, an optional quote page right after it, and finally the last
     * page.
     */
    private List<DataChapterReadingBook> listData = new ArrayList<>();
    /**
     * totalChapters and totalQuotes are summed into totalPages, the progress maximum; e.g. 20
     * chapters and 5 quotes give 25.
     */
    private int totalChapters = 1;
    private int totalPages = 1;
    private int totalQuotes = 0;
    /**
     * Only the first listChapters result jumps the pager to book.currentChapter.
     */
    private boolean isFirstLoad = true;
    /**
     * Set before that jump so the onPageSelected it causes still requests the next chapter, even
     * though currentPagePosition already equals the target index.
     */
    private boolean isScrollToPosition = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_reading_book;
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The book has to be read before the adapter is built, and chapterBookViewModel must
        // already exist because its sessionManager is passed here.
        book = (Book) requireArguments().getSerializable("book");
        pageReadingBookAdapter = new PageReadingBookAdapter(mActivity, this, book, chapterBookViewModel.sessionManager);
        // Kept hidden until the first listChapters result arrives and makes it visible.
        viewPagerChapter.setVisibility(View.GONE);
        viewPagerChapter.setAdapter(pageReadingBookAdapter);

        reloadFavoriteIcon();

        // Reads the current system brightness, defaulting to 0 if unset; the seek bar uses the
        // same 0 to 255 range as SCREEN_BRIGHTNESS.
        brightness = Settings.System.getInt(
                mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                0);
        seekBarLight.setMax(255);
        seekBarLight.setProgress(brightness);

        initEvents();
    }

    private void initEvents() {
        viewPagerChapter.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes listData directly, since the adapter is fed that same list.
                DataChapterReadingBook dataChapterReadingBook = listData.get(position);
                // Reports only chapter pages beyond the furthest so far: after reading up to 4,
                // going back to 2 and then to 3 reports nothing, while moving to 5 reports chapter
                // 5.
                if (position > maxChapterReadPosition && dataChapterReadingBook.getViewType() == DataChapterReadingBook.ViewType.TYPE_CHAPTER) {
                    Chapter chapter = dataChapterReadingBook.getChapter();
                    chapterBookViewModel.updateCurrentChapter(book.getId(), chapter.chapterId);// cập nhật chapter đã đọc
                    maxChapterReadPosition = position;
                }

                // With everything loaded, the final item is the related-books page, which hides
                // the toolbar and progress bar.
                if (position == listData.size() - 1
                        && isLoadAllData) {
                    // nếu đến chapter cuối cùng
                    llAction.setVisibility(View.GONE);
                    progressReading.setVisibility(View.GONE);
                    // Renders the light look by setting style to 1 for changeStyle, then restores
                    // 3 so the chosen style is kept and reapplied later.
                    if (style == 3) {
                        style = 1;
                        changeStyle();
                        style = 3;
                        isChangeStyleLastPage = true;
                    }
                } else {
                    // nếu ko phải là chapter cuối cùng
                    if (dataChapterReadingBook.getViewType() == DataChapterReadingBook.ViewType.TYPE_CHAPTER
                            && !isLoadAllData) {
                        // A forward swipe, or the initial jump, loads the single next chapter,
                        // keeping one chapter ahead: after the first load of chapters 1 to 2 page
                        // is 2, so swiping to chapter 2 raises page to 3 and fetches chapter 3
                        // with pageSize 1. Quote pages never trigger a load.
                        if (currentPagePosition < position || isScrollToPosition) {
                            // nếu vuốt next page
                            page++;
                            pageSize = 1;
                            isScrollToPosition = false;
                            isLoadingMore = true;
                            chapterBookViewModel.loadListChapters(book.getId(), page, pageSize, isLoadingMore);
                        }
                    }
                    llAction.setVisibility(View.VISIBLE);
                    progressReading.setVisibility(View.VISIBLE);
                    currentPagePosition = position;
                    reloadProgressBar();
                    // Leaving the last page puts back the dark style removed there.
                    if (isChangeStyleLastPage) {
                        changeStyle();
                        isChangeStyleLastPage = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags count; the setProgress below reports fromUser false, so it does not
                // re-enter this branch.
                if (fromUser) {
                    // Below API 23 (M) a drag changes the bar but nothing is written to system
                    // settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(mActivity)) {
                            if (!isShowDialogRequirePermission) {
                                isShowDialogRequirePermission = true;
                                // Snaps the bar back to the last written brightness while
                                // permission is missing.
                                seekBar.setProgress(brightness);
                                mActivity.showDialogConfirm(mActivity, getString(R.string.require_permission_setting),
                                        getString(R.string.yes), (dialog, which) -> {
                                            dialog.dismiss();
                                            isShowDialogRequirePermission = false;
                                            mActivity.openAndroidPermissionsMenu();
                                        }, getString(R.string.cancel_1), (dialog, which) -> {
                                            dialog.dismiss();
                                            isShowDialogRequirePermission = false;
                                        }, null, false, false);
                            }
                        } else {
                            // Remembered so later snap-backs return to this value.
                            brightness = progress;
                            Settings.System.putInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                                    brightness);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this fragment through the viewModelProvider factory, which initComponent's
        // injection must supply first.
        chapterBookViewModel = new ViewModelProvider(this, viewModelProvider).get(ChapterBookViewModel.class);
        chapterBookViewModel.isLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        chapterBookViewModel.isLogoutRequired.observe(this, aBoolean -> {
            if (aBoolean) {

            }
        });
        // Null and 0 are ignored, so resetting the id to 0 shows nothing.
        chapterBookViewModel.idMessage.observe(this, integer -> {
            if (integer != null && integer != 0) {
                new DialogMessage(getString(integer)).open(mActivity.getSupportFragmentManager());
            }
        });
        chapterBookViewModel.message.observe(this, s -> {
            if (s != null) {
                new DialogMessage(s).open(mActivity.getSupportFragmentManager());
            }
        });
        chapterBookViewModel.totalChapters.observe(this, totalChapters -> {
            this.totalChapters = totalChapters;
            this.totalPages = totalChapters + totalQuotes;
            reloadProgressBar();
        });
        // The local flag is flipped only after the server update succeeds, then the header icon
        // and the pages are refreshed.
        chapterBookViewModel.isUpdateFavoriteSuccess.observe(this, aBoolean -> {
            if (aBoolean) {
                book.isFavorite = !book.isFavorite;
                reloadFavoriteIcon();
                pageReadingBookAdapter.notifyDataSetChanged();
            }
        });
        chapterBookViewModel.isUpdateBookmarkBookDone.observe(this, aBoolean -> {
            if (aBoolean) {
                // Flips the related book recorded by onEvent before the request was made.
                listBooksRelated.get(currentPositionBookmarkBook).isBookmark = !listBooksRelated.get(currentPositionBookmarkBook).isBookmark;
                pageReadingBookAdapter.notifyDataSetChanged();
            }
        });
        chapterBookViewModel.listChapters.observe(this, chapters -> {
            if (!isLoadAllData) {
                // Initial loads advance page here, while swipe loads already advanced it before
                // requesting.
                if (!isLoadingMore) {
                    page++;
                }
                if (!Utils.isNullOrEmpty(chapters)) {
                    for (Chapter chapter :
                            chapters) {
                        DataChapterReadingBook dataChapterReadingBook = new DataChapterReadingBook();
                        dataChapterReadingBook.setViewType(DataChapterReadingBook.ViewType.TYPE_CHAPTER);
                        dataChapterReadingBook.setChapter(chapter);
                        listData.add(dataChapterReadingBook);

                        // The quote page goes right after its chapter, so quote pages count toward
                        // positions and totalPages.
                        if (chapter.quotes != null) {
                            DataChapterReadingBook dataChapterBook = new DataChapterReadingBook();
                            dataChapterBook.setViewType(DataChapterReadingBook.ViewType.TYPE_QUOTES);
                            dataChapterBook.setQuote(chapter.quotes);
                            listData.add(dataChapterBook);
                        }
                    }
                }
                isLoadingMore = false;
                // On the first load with a saved chapter, everything is loaded only if the result
                // holds exactly currentChapter chapters and that is the book's last chapter;
                // otherwise a result shorter than pageSize means the end, e.g. an empty reply to a
                // pageSize 1 request.
                if (book.currentChapter != null) {
                    if (isFirstLoad) {
                        isLoadAllData = chapters.size() == book.currentChapter && book.currentChapter == book.chapterTotal;
                    } else {
                        isLoadAllData = chapters.size() < pageSize;
                    }
                } else {
                    isLoadAllData = chapters.size() < pageSize;
                }
                // The last page is added once, because isLoadAllData then stops every later load
                // and this branch.
                if (isLoadAllData) {
                    DataChapterReadingBook dataChapterReadingBook = new DataChapterReadingBook();
                    dataChapterReadingBook.setViewType(DataChapterReadingBook.ViewType.TYPE_LAST_PAGE);
                    dataChapterReadingBook.setListBookRelated(listBooksRelated);
                    listData.add(dataChapterReadingBook);
                }
                viewPagerChapter.setVisibility(View.VISIBLE);
                // The whole list is passed on each result, not just the new pages.
                pageReadingBookAdapter.changeData(listData, totalPages);

                listChapters.addAll(chapters);

                if (book.currentChapter != null) {
                    if (isFirstLoad) {
                        // With page set to currentChapter, the jump below raises it by one and
                        // fetches the chapter after the saved one, e.g. saved chapter 5 gives a
                        // request for page 6 with size 1.
                        page = book.currentChapter;
                        isFirstLoad = false;
                        // Finds the page whose chapterId equals the saved chapter number; if none
                        // matches, the position stays as it was.
                        for (int i = 0; i < listData.size(); i++) {
                            DataChapterReadingBook dataChapterReadingBook = listData.get(i);
                            if (dataChapterReadingBook.getViewType() == DataChapterReadingBook.ViewType.TYPE_CHAPTER
                                    && dataChapterReadingBook.getChapter().chapterId.intValue() == book.currentChapter.intValue()) {
                                maxChapterReadPosition = i;
                                currentPagePosition = i;
                                break;
                            }
                        }
                        isScrollToPosition = true;
                        viewPagerChapter.setCurrentItem(currentPagePosition);
                        reloadProgressBar();
                    }
                }
            }
        });
        chapterBookViewModel.listBooksRelated.observe(this, books -> {
            if (Utils.isNullOrEmpty(books)) {
                listBooksRelated = new ArrayList<>();
            } else {
                for (int i = 0; i < books.size(); i++) {
                    Book book = books.get(i);
                    // Stops once 10 books are kept; return leaves only this lambda.
                    if (listBooksRelated.size() == 10) {
                        return;
                    }
                    // Skips the open book, which is why 11 books are requested in loadData.
                    if (!book.getId().equals(this.book.getId())) {
                        listBooksRelated.add(book);
                    }
                }
            }
        });

        // Opens the overview 300 ms later and then clears the value, so a later delivery of the
        // same book does not open it again; null values open nothing.
        chapterBookViewModel.overViewBook.observe(this, book -> new Handler().postDelayed(() -> {
            if (book != null) {
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        OverViewBookFragment.newInstance(book), null, true);
            }
            chapterBookViewModel.overViewBook.postValue(null);
        }, 300));

        chapterBookViewModel.totalQuotes.observe(this, totalQuotes -> {
            this.totalQuotes = totalQuotes;
            this.totalPages = totalChapters + totalQuotes;
            reloadProgressBar();
        });
    }

    /**
     * The dark style uses white heart icons and the others the regular active and inactive pair.
     */
    private void reloadFavoriteIcon() {
        if (style == 3) {
            if (book.isFavorite) {
                ivFavorite.setImageResource(R.drawable.ic_solid_white_heart);
            } else {
                ivFavorite.setImageResource(R.drawable.ic_empty_white_heart);
            }
        } else {
            if (!book.isFavorite) {
                ivFavorite.setImageResource(R.drawable.icon_favorite_book_deactive);
            } else {
                ivFavorite.setImageResource(R.drawable.icon_favorite_book_active);
            }
        }
    }

    /**
     * Progress is one-based: position 0 of 25 pages shows 1 of 25.
     */
    private void reloadProgressBar() {
        progressReading.setMax(totalPages);
        progressReading.setProgress(currentPagePosition + 1);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Injection has to happen before the view model is created, since that uses the injected
        // factory.
        fragmentComponent.inject(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When a chapter was saved, all chapters up to it come back in one page (page 1 with
        // pageSize equal to that chapter), so the reader can go back from it.
        if (book.currentChapter != null) {
            chapterBookViewModel.getTotalQuotes(book.getId(), book.currentChapter);
            pageSize = book.currentChapter; // khi mở sách lần đầu load tất cả chapter trước số mà user đang đọc
            chapterBookViewModel.loadListChapters(book.getId(), page, pageSize, isLoadingMore);
        } else {
            chapterBookViewModel.getTotalQuotes(book.getId(), 1);
            chapterBookViewModel.loadListChapters(book.getId(), page, pageSize, isLoadingMore);
        }
        if (!Utils.isNullOrEmpty(book.bookCategories)) {
            // load sách liên quan cùng thể loại
            Category category = book.bookCategories.get(0);
            // Related books come from the book's first category, with 11 requested so that 10
            // remain after the open book is removed.
            chapterBookViewModel.loadCategoriesBook(String.valueOf(category.id), page, 11);
        }
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        // Back closes the style panel first and leaves the screen only when the panel is already
        // hidden.
        if (llStyle.getVisibility() == View.VISIBLE) {
            showHideChangeStyle();
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.ivChangeStyle)
    void showHideChangeStyle() {
        // While the panel is open the back icon becomes a close icon and the style button is
        // highlighted; on closing, the button colour follows the current style.
        if (llStyle.getVisibility() == View.VISIBLE) {
            llStyle.setVisibility(View.GONE);
            btnBack.setImageResource(R.drawable.ic_back);
            if (style == 3) {
                ivChangeStyle.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
                ivChangeStyle.setColorFilter(Color.parseColor("#0C3643"));
            }
        } else {
            llStyle.setVisibility(View.VISIBLE);
            btnBack.setImageResource(R.drawable.icon_close);
            ivChangeStyle.setColorFilter(Color.parseColor("#56CCF2"));
        }
    }

    @OnClick(R.id.tvTextSizeSmall)
    void changeTextSizeSmall() {
        // Acts only on an actual change; the highlight drawable depends on whether the dark style
        // is active.
        if (isShowContentBig) {
            if (style == 3) {
                tvTextSizeSmall.setBackgroundResource(R.drawable.bg_change_text_size_style_3);
            } else {
                tvTextSizeSmall.setBackgroundResource(R.drawable.bg_change_text_size);
            }
            tvTextSizeBig.setBackground(null);
            isShowContentBig = false;
            pageReadingBookAdapter.changeData(listData, totalPages, false, style);
        }
    }

    @OnClick(R.id.tvTextSizeBig)
    void changeTextSizeBig() {
        if (!isShowContentBig) {
            if (style == 3) {
                tvTextSizeBig.setBackgroundResource(R.drawable.bg_change_text_size_style_3);
            } else {
                tvTextSizeBig.setBackgroundResource(R.drawable.bg_change_text_size);
            }
            tvTextSizeSmall.setBackground(null);
            isShowContentBig = true;
            pageReadingBookAdapter.changeData(listData, totalPages, true, style);
        }
    }

    @OnClick(R.id.ivBgStyle1)
    void changeBgStyle1() {
        // Selecting the active style again does nothing, avoiding a full redraw.
        if (style != 1) {
            style = 1;
            changeStyle();
        }
    }

    @OnClick(R.id.ivBgStyle2)
    void changeBgStyle2() {
        if (style != 2) {
            style = 2;
            changeStyle();
        }
    }

    @OnClick(R.id.ivBgStyle3)
    void changeBgStyle3() {
        if (style != 3) {
            style = 3;
            changeStyle();
        }
    }

    @OnClick(R.id.btn_listening)
    void clickOnListening() {
        // Audio is cached under the app files dir per book as <audio id>.mpeg; a cached file plays
        // at once, otherwise it is downloaded there and then played.
        if (book.audio != null && book.audio.id != null) {
            String dirPath = getContext().getFilesDir().getPath() + "/audio/" + book.getId() + "/";
            String fileName = book.audio.getId() + ".mpeg";
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                mActivity.playAudio(file, book);
                mActivity.showAudioBookFragment(book);
            } else {
                String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/audio/" + book.audio.getId();
                mActivity.downloadAndPlayAudio(url, dirPath, fileName, chapterBookViewModel.sessionManager, new DownloadListener() {
                    @Override
                    public void onStartDownload() {
                        // postValue can be called from any thread, so the download callbacks can
                        // drive the loading state and messages.
                        chapterBookViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        chapterBookViewModel.isLoading.postValue(false);
                        File file = new File(dirPath + fileName);
                        mActivity.playAudio(file, book);
                        mActivity.showAudioBookFragment(book);
                    }

                    @Override
                    public void onDownloadFailed(Throwable e) {
                        chapterBookViewModel.isLoading.postValue(false);
                        // Falls back to the generic error string when the exception has no
                        // message.
                        chapterBookViewModel.message.postValue(!Utils.isNullOrEmpty(e.getMessage()) ? e.getMessage() : mActivity.getString(R.string.default_error));
                    }
                });
            }
        } else {
            chapterBookViewModel.idMessage.postValue(R.string.book_listening_have_not_audio);
        }
    }

    @OnClick(R.id.ivFavorite)
    void clickOnFavorite() {
        processUpdateFavoriteBook(book);
    }

    @OnClick(R.id.ivShare)
    void clickOnShareApp() {
        mActivity.shareApp();
    }

    @OnClick(R.id.ivListChapter)
    void clickOnListChapter() {
        // The sheet is built once with the position at that time and reused until a chapter is
        // picked, which clears it so the next open starts from the new position.
        if (listChapterFragment == null) {
            listChapterFragment = ListChapterFragment.newInstance(listData, currentPagePosition, ReadingBookFragment.this);
        }
        listChapterFragment.show(mActivity.getSupportFragmentManager(), "ListChapterFragment");
    }

    // swallows clicks so they do not reach the views underneath
    @OnClick(2131296537)
    void doNot() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the view model release its resources when the fragment is destroyed.
        chapterBookViewModel.dispose();
    }

    @Override
    public void onEvent(int type, View view, Object data) {
        switch (type) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:// khi click vào "tóm tắt"
                Book book = (Book) data;
                // The overViewBook observer opens the overview screen once this load delivers a
                // book.
                chapterBookViewModel.loadOverViewBook(book.getId());
                break;
            case Constants.ACTION_CLICK_ON_ITEM_CHAPTER:
                // The picked position indexes listData and comes from the chapter list sheet,
                // which is dismissed and dropped afterwards.
                int position = (int) data;
                viewPagerChapter.setCurrentItem(position);
                listChapterFragment.dismiss();
                listChapterFragment = null;
                break;
            case Constants.ACTION_CLICK_ON_FAVORITE_BOOK:
                processUpdateFavoriteBook(this.book);
                break;
            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK:
                // Stores the index before the request so the done observer can flip the right
                // entry.
                currentPositionBookmarkBook = (int) data;
                processUpdateBookmarkBook(listBooksRelated.get(currentPositionBookmarkBook));
                break;
            case Constants.ACTION_CLICK_SHARE_APP:
                mActivity.shareApp();
                break;
            case Constants.ACTION_CLICK_CONTENT_READING_BOOK:
                // Tapping page content closes the style panel if it is open.
                if (llStyle.getVisibility() == View.VISIBLE) {
                    showHideChangeStyle();
                }
                break;
        }
    }

    /**
     * A session needs an access token, a user model and a user id; missing any of them sends the
     * user to sign up instead.
     */
    private void processUpdateFavoriteBook(Book book) {
        if (Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.accessToken)
                || chapterBookViewModel.sessionManager.userModel == null
                || Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.userModel.getId())) {
            gotoSignUp();
        } else {
            chapterBookViewModel.updateFavoriteBook(book);
        }
    }

    private void processUpdateBookmarkBook(Book book) {
        if (Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.accessToken)
                || chapterBookViewModel.sessionManager.userModel == null
                || Utils.isNullOrEmpty(chapterBookViewModel.sessionManager.userModel.getId())) {
            gotoSignUp();
        } else {
            // Removes or adds the bookmark based on the flag's current value; the flag itself
            // flips only after the done event.
            if (book.isBookmark) {
                chapterBookViewModel.removeBookmarkBook(book);
            } else {
                chapterBookViewModel.createBookmarkBook(book);
            }
        }
    }

    /**
     * Recolours the style choices, toolbar, panel and text-size buttons for the dark style or the
     * light ones, then pushes the pages to the adapter with the current size and style.
     */
    private void changeStyle() {
        if (style == 3) {
            // selected color
            ivBgStyle1.setBorderColor(Color.parseColor("#F1F1F1"));
            ivBgStyle2.setBorderColor(Color.TRANSPARENT);
            ivBgStyle3.setBorderColor(Color.parseColor("#00BBE4"));

            // control color
            llRoot.setBackgroundColor(Color.parseColor("#333333"));
            btnBack.setColorFilter(Color.parseColor("#FFFFFF"));
            ivListChapter.setColorFilter(Color.parseColor("#FFFFFF"));
            ivShare.setColorFilter(Color.parseColor("#FFFFFF"));
            btnListening.setColorFilter(Color.parseColor("#FFFFFF"));
            v1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llStyle.setBackgroundColor(Color.parseColor("#000033"));
            ivLight.setColorFilter(Color.parseColor("#FFFFFF"));
            ivLowerLight.setColorFilter(Color.parseColor("#FFFFFF"));
            llFontSize.setBackgroundColor(Color.parseColor("#333333"));
            tvTextSizeSmall.setTextColor(Color.parseColor("#CCCCCC"));
            tvTextSizeBig.setTextColor(Color.parseColor("#CCCCCC"));

        } else {
            ivBgStyle1.setBorderColor(style == 1 ? Color.parseColor("#00BBE4") : Color.TRANSPARENT);
            ivBgStyle2.setBorderColor(style == 2 ? Color.parseColor("#00BBE4") : Color.TRANSPARENT);
            ivBgStyle3.setBorderColor(Color.TRANSPARENT);

            llRoot.setBackgroundColor(Color.WHITE);
            btnBack.setColorFilter(Color.parseColor("#0C3643"));
            ivListChapter.setColorFilter(Color.parseColor("#0C3643"));
            ivShare.setColorFilter(Color.parseColor("#0C3643"));
            btnListening.setColorFilter(Color.parseColor("#0C3643"));
            v1.setBackgroundColor(Color.parseColor("#E1ECF0"));
            llStyle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ivLight.setColorFilter(Color.parseColor("#000000"));
            ivLowerLight.setColorFilter(Color.parseColor("#000000"));
            llFontSize.setBackgroundColor(Color.parseColor("#F1F1F1"));
            tvTextSizeSmall.setTextColor(Color.parseColor("#677F85"));
            tvTextSizeBig.setTextColor(Color.parseColor("#677F85"));
        }
        reloadFavoriteIcon();
        // The style button stays highlighted while its panel is open, whatever the style.
        if (llStyle.getVisibility() == View.VISIBLE) {
            ivChangeStyle.setColorFilter(Color.parseColor("#56CCF2"));
        } else {
            if (style == 3) {
                ivChangeStyle.setColorFilter(Color.parseColor("#FFFFFF"));
            } else {
                ivChangeStyle.setColorFilter(Color.parseColor("#0C3643"));
            }
        }
        // Reapplies the text-size highlight with the drawable for the new style.
        if (!isShowContentBig) {
            if (style == 3) {
                tvTextSizeSmall.setBackgroundResource(R.drawable.bg_change_text_size_style_3);
            } else {
                tvTextSizeSmall.setBackgroundResource(R.drawable.bg_change_text_size);
            }
            tvTextSizeBig.setBackground(null);
        } else {
            if (style == 3) {
                tvTextSizeBig.setBackgroundResource(R.drawable.bg_change_text_size_style_3);
            } else {
                tvTextSizeBig.setBackgroundResource(R.drawable.bg_change_text_size);
            }
            tvTextSizeSmall.setBackground(null);
        }
        pageReadingBookAdapter.changeData(listData, totalPages, isShowContentBig, style);
    }

    /**
     * Reached from favorite and bookmark actions when no logged-in session is found.
     */
    void gotoSignUp() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }
}
