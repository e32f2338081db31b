/*
 * Shows one campaign: a header with its description, English quote, background colour and image,
 * and a vertical list of its books. The campaign arrives as a serialized argument.
 * CampaignViewModel loads the book list and the single-book overview, and ChapterBookViewModel
 * handles adding and removing bookmarks. The adapter reports list taps to onEvent: a book tap asks
 * for that book's overview, which opens OverViewBookFragment after a short delay. A bookmark tap
 * records the row position so the success observer can flip that row's flag, and a guest who taps
 * a bookmark is sent to AuthActivity instead.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.data.model.Campaign;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.adapter.BookMoreItemAdapter;
import com.telriria.ui.dialog.DialogErrorNetwork;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.CampaignViewModel;
import com.telriria.ui.view_model.ChapterBookViewModel;
import com.telriria.utils.Constants;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CampaignDetailFragment extends BaseFragment implements OnEventControlListener {

    /**
     * These views are filled by ButterKnife binding and are read from initStateUI onward.
     */
    @BindView(R.id.rcv_book_campaign)
    RecyclerView rcvBookCampaign;
    @BindView(R.id.tv_campaign_title)
    TextView tvCampaignTitle;
    @BindView(R.id.tvQuotes)
    TextView tvQuotes;
    @BindView(R.id.arl_header)
    View arlHeader;
    @BindView(R.id.ivCampaign)
    ImageView ivCampaign;

    private CampaignViewModel campaignViewModel;
    // the category screen's bookmark calls
    private ChapterBookViewModel chapterBookViewModel;
    private BookMoreItemAdapter bookMoreItemAdapter;

    /**
     * Holds what the adapter shows. Each books emission replaces it rather than changing it, and
     * positions from bookmark taps index into it.
     */
    private List<Book> listBooks = new ArrayList<>();
    /**
     * Row of the last bookmark tap, read by the bookmark-done observer. Being a single int, it
     * tracks one toggle at a time.
     */
    private int currentPositionUpdateBookmarks = 0;
    /**
     * Read from the arguments in initStateUI. loadData and loadImage dereference it, so they must
     * run after that.
     */
    private Campaign campaign;

    /**
     * Stores the campaign under the key "campaign", which initStateUI reads back and casts. A
     * fragment created without this factory has no arguments, and requireArguments throws there.
     */
    public static CampaignDetailFragment newInstance(Campaign campaign) {
        CampaignDetailFragment fragment = new CampaignDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaign", campaign);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_campaign_detail;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        campaignViewModel = new ViewModelProvider(this, viewModelProvider).get(CampaignViewModel.class);

        // Only campaignViewModel's loading flag drives the progress indicator. Bookmark calls on
        // chapterBookViewModel do not show it.
        campaignViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        // Null and 0 both mean no message, so the view model can hold 0 without a dialog
        // appearing. Any other value is used as a string resource id.
        campaignViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        campaignViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        // The network dialog's retry action is loadData, so a retry repeats the book list request.
        campaignViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                new DialogErrorNetwork(this::loadData).open(mActivity.getSupportFragmentManager());
            }
        });

        // Each emission rebuilds listBooks from scratch, and a null list shows as empty. The
        // adapter must already exist when this fires; it is created in initBookCampaign during
        // initStateUI.
        campaignViewModel.books.observe(this, books -> {
            listBooks = new ArrayList<>();
            if (books != null) {
                listBooks.addAll(books);
            }
            bookMoreItemAdapter.changeData(listBooks);
        });

        // Navigation waits 300 ms on a Handler bound to the observer's thread. Afterwards the
        // value is set to null, so an observer that starts later does not receive the same book
        // and open it again.
        campaignViewModel.overViewBook.observe(this, book -> new Handler().postDelayed(() -> {
            if (book != null) {
                // Opens the overview in R.id.container_main through the Fragments helper.
                Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                        OverViewBookFragment.newInstance(book), null, true);
            }
            campaignViewModel.overViewBook.postValue(null);
        }, 300));

        // Built from the same provider and owner as campaignViewModel. Only its message and
        // bookmark result are observed here, so its loading and network states show nothing on
        // this screen.
        chapterBookViewModel = new ViewModelProvider(this, viewModelProvider).get(ChapterBookViewModel.class);

        chapterBookViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        // On success the stored row's local flag is inverted and only that row is redrawn. For
        // example, a book with isBookmark true was sent to removeBookmarkBook and becomes false
        // here. The stored position must still point at the same book when this fires.
        chapterBookViewModel.isUpdateBookmarkBookDone.observe(this, isDone -> {
            if (isDone) {
                listBooks.get(currentPositionUpdateBookmarks).isBookmark = !listBooks.get(currentPositionUpdateBookmarks).isBookmark;
                bookMoreItemAdapter.notifyItemChanged(currentPositionUpdateBookmarks);
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        // The header texts fall back to empty strings when a campaign field is null or empty.
        campaign = (Campaign) requireArguments().getSerializable("campaign");
        tvCampaignTitle.setText(Utils.isNullOrEmpty(campaign.description) ? "" : campaign.description);
        tvQuotes.setText(Utils.isNullOrEmpty(campaign.quotesEn) ? "" : campaign.quotesEn);
        // parseColor reads forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse. A null or empty colour leaves the
        // layout's own background.
        if (!Utils.isNullOrEmpty(campaign.bgColor)) {
            arlHeader.setBackgroundColor(Color.parseColor(campaign.bgColor));
        }
        if (campaign.image != null) {
            loadImage();
        }
        // initBookCampaign reads campaignViewModel.sessionManager, so initViewModel must already
        // have run.
        initBookCampaign();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The campaign's selectionKey selects the books, and the result comes back through the
        // books observer.
        campaignViewModel.loadCampaignBooks(campaign.selectionKey, 1, 100);
    }

    private void initBookCampaign() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bookMoreItemAdapter = new BookMoreItemAdapter(getActivity(), this);
        // The adapter gets campaignViewModel's session manager, not the bookmark view model's.
        bookMoreItemAdapter.setSessionManager(campaignViewModel.sessionManager);
        // With no item animator, notifyItemChanged after a bookmark toggle rebinds the row without
        // a change animation.
        rcvBookCampaign.setItemAnimator(null);
        rcvBookCampaign.setAdapter(bookMoreItemAdapter);
        rcvBookCampaign.setLayoutManager(layoutManager);
        rcvBookCampaign.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Caches the campaign image per campaign and image version. For example, image id 42, version
     * 3, type "jpg" under selectionKey "summer" is stored as files/images/summer/42_full_v3.jpg. A
     * new version therefore gets a new file name and is downloaded rather than read from the older
     * file.
     */
    private void loadImage() {
        String url = NetworkModule.providerUrlBase() + "image/" + campaign.image.getId();
        String dirPath = mActivity.getFilesDir().getPath() + "/images/" + campaign.selectionKey + "/";
        String fileName = campaign.image.getId() + "_full_v" + campaign.image.getVersion() + "." + campaign.image.getImageType();
        File file = new File(dirPath + fileName);
        // A cached file is decoded and shown with the fadein animation. decodeFile returns null
        // for a file it cannot decode, which leaves the view without a bitmap.
        if (file.exists()) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
            ivCampaign.setAnimation(animation);
            ivCampaign.setImageBitmap(imageBitmap);
        } else {
            // Otherwise the image is downloaded straight to dirPath plus fileName, with the
            // session's bearer token and device_uid headers. The progress and error callbacks do
            // nothing, so a failed download leaves the view without an image.
            AndroidNetworking.download(url, dirPath, fileName)
                    .setTag("downloadImage_" + fileName)
                    .setPriority(Priority.MEDIUM)
                    .addHeaders("Authorization", "Bearer " + campaignViewModel.sessionManager.accessToken)
                    .addHeaders("device_uid", campaignViewModel.sessionManager.deviceId)
                    .build()
                    .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The file's existence is checked again after completion, before
                            // decoding.
                            File file = new File(dirPath + fileName);
                            if (file.exists()) {
                                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
                                ivCampaign.setAnimation(animation);
                                ivCampaign.setImageBitmap(imageBitmap);
                            }
                        }

                        @Override
                        public void onError(ANError error) {

                        }
                    });
        }
    }

    @Override
    public void onEvent(int type, View view, Object data) {
        // Item taps carry the Book as data, and bookmark taps carry the row position as an
        // Integer. Other event types are ignored.
        switch (type) {
            case Constants.ACTION_CLICK_ON_ITEM_BOOK:
                Book book = (Book) data;
                // Only the id is sent; the full book arrives later through the overViewBook
                // observer.
                campaignViewModel.loadOverViewBook(book.getId());
                break;
            case Constants.ACTION_CLICK_ON_UPDATE_BOOKMARK_BOOK:
                // The position is saved before the request so the bookmark-done observer knows
                // which row to flip.
                currentPositionUpdateBookmarks = (int) data;
                processUpdateBookmarkBook(listBooks.get(currentPositionUpdateBookmarks));
                break;
        }
    }

    /**
     * Signed in means a non-empty access token plus a user model with a non-empty id. A stored
     * token with no user model still goes to sign-up. For signed-in users the current flag picks
     * the call: a bookmarked book is removed and any other is added.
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
     * Reached from the bookmark path when the session has no signed-in user.
     */
    void gotoSignUp() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    /**
     * Empty handler: taps on the root view are consumed here and do nothing.
     */
    @OnClick(R.id.fcd_root)
    void doNot() {
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        // Back is handed to the hosting activity.
        mActivity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Both view models are disposed. The null checks cover a fragment destroyed before
        // initViewModel created them.
        super.onDestroy();
        if (campaignViewModel != null) {
            campaignViewModel.dispose();
        }
        if (chapterBookViewModel != null) {
            chapterBookViewModel.dispose();
        }
    }
}
