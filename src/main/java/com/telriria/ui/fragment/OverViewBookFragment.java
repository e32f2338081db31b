/*
 * Shows one book passed in as a serialized Book: its texts, category names, duration and cover
 * image, its bookmark and favourite state, and a footer mini player. OverViewBookViewModel carries
 * the bookmark and favourite requests, and their success observers flip the local flags and redraw
 * the icons. The sign-in and premium panels are recomputed on every resume and when the view model
 * signals a logout. Listening plays a cached audio file through the activity or downloads it
 * first. Reading opens ReadingBookFragment in the main container.
 */
package com.telriria.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.telriria.R;
import com.telriria.core.ui.BaseFragment;
import com.telriria.data.model.Book;
import com.telriria.data.model.Category;
import com.telriria.di.module.NetworkModule;
import com.telriria.ui.activity.AuthActivity;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.view_model.OverViewBookViewModel;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.Fragments;
import com.telriria.utils.Navigator;
import com.telriria.utils.Utils;
import com.telriria.widget.AspectRatioImageView;
import com.telriria.widget.ListenBookFooterView;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class OverViewBookFragment extends BaseFragment {

    @BindView(R.id.tv_book_categories)
    TextView tvBookCategories;
    @BindView(R.id.tv_book_duration)
    TextView tvBookDuration;
    @BindView(R.id.tv_book_short_description)
    TextView tvBookShortDescription;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tvOrigin)
    TextView tvOrigin;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_preview)
    TextView tvBookPreview;
    @BindView(R.id.img_book)
    AspectRatioImageView imgBook;
    @BindView(R.id.img_book_mark)
    ImageView imgBookMark;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.progressBarAudio)
    ProgressBar progressBarAudio;
    @BindView(R.id.ivBookAudio)
    ImageView ivBookAudio;
    @BindView(R.id.ivPlayPauseAudio)
    ImageView ivPlayPauseAudio;
    @BindView(R.id.tvReadingStatus)
    TextView tvReadingStatus;
    @BindView(R.id.tvBookReading)
    TextView tvBookReading;
    @BindView(R.id.listenBookFooterView)
    ListenBookFooterView listenBookFooterView;
    @BindView(R.id.llBuyPremium)
    LinearLayout llBuyPremium;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.btn_listening)
    LinearLayout btnListening;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.llFree3Days)
    LinearLayout llFree3Days;
    @BindView(R.id.tvPackagePremium)
    TextView tvPackagePremium;

    private OverViewBookViewModel overViewBookViewModel;
    /**
     * Set from the arguments in initStateUI. The bookmark and favourite observers change its flags
     * in place, and the icons are redrawn from them.
     */
    private Book book;

    /**
     * Stores the book under the key "book", which initStateUI reads back with a cast.
     */
    public static OverViewBookFragment newInstance(Book book) {
        OverViewBookFragment fragment = new OverViewBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_over_view_book;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        overViewBookViewModel = new ViewModelProvider(this, viewModelProvider).get(OverViewBookViewModel.class);

        overViewBookViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });

        // Recomputes the sign-in and premium panels when the view model reports that a logout is
        // required.
        overViewBookViewModel.isLogoutRequired.observe(this, isLogoutRequired -> {
            if (isLogoutRequired) {
                reloadViews();
            }
        });

        // Null and 0 mean no message; other values are string resource ids.
        overViewBookViewModel.idMessage.observe(this, idMessage -> {
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(mActivity.getSupportFragmentManager());
            }
        });

        overViewBookViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(mActivity.getSupportFragmentManager());
            }
        });

        // Unlike the list screens, no retry is offered here; a plain message dialog is shown.
        overViewBookViewModel.networkInvalid.observe(this, isInvalid -> {
            if (isInvalid != null && isInvalid) {
                new DialogMessage(getString(R.string.message_network_error)).open(mActivity.getSupportFragmentManager());
            }
        });

        // On success the local favourite flag is inverted and the icon redrawn to match.
        overViewBookViewModel.isUpdateFavoriteSuccess.observe(this, isSuccess -> {
            if (isSuccess) {
                book.isFavorite = !book.isFavorite;
                reloadFavoriteIcon();
            }
        });

        // On success the local bookmark flag is inverted and the mark icon redrawn.
        overViewBookViewModel.isUpdateBookmarkBookDone.observe(this, isDone -> {
            if (isDone) {
                book.isBookmark = !book.isBookmark;
                reloadBookmarkIcon();
            }
        });

        // the mini player appears once the service starts a book
        mActivity.onStartPlayer.observe(this, isStarted -> listenBookFooterView.reloadViews());
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        book = (Book) requireArguments().getSerializable("book");
        // Null or empty texts show as empty. The duration is printed as the number, a space and
        // the minute label, so 15 gives "15 " followed by that string.
        tvBookTitle.setText(Utils.isNullOrEmpty(book.title) ? "" : book.title);
        tvBookAuthor.setText(Utils.isNullOrEmpty(book.author) ? "" : book.author);
        tvOrigin.setText(Utils.isNullOrEmpty(book.originTitle) ? "" : book.originTitle);
        tvBookShortDescription.setText(Utils.isNullOrEmpty(book.shortDescription) ? "" : book.shortDescription);
        tvBookPreview.setText(Utils.isNullOrEmpty(book.preview) ? "" : book.preview);
        tvBookDuration.setText(book.duration + " " + getString(R.string.minute_1));
        tvBookCategories.setText(getCategoriesString());
        tvPackagePremium.setText(R.string.buy_premium);
        if (book.image != null) {
            loadImage();
        }
        // Both icons start from the flags in the argument, before any request.
        reloadBookmarkIcon();
        reloadFavoriteIcon();
        // The footer gets the activity and the view model's session manager.
        listenBookFooterView.setData(mActivity, overViewBookViewModel.sessionManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a session change made on another screen shows when the user
        // comes back.
        reloadViews();
    }

    // sign-up for guests, the premium offers for accounts without membership
    private void reloadViews() {
        if (!isLoggedIn()) {
            llLogin.setVisibility(View.VISIBLE);
            llBuyPremium.setVisibility(View.GONE);
            llFree3Days.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            // isLoggedIn has already checked userModel for null, so it can be read here. Members
            // see neither premium panel; everyone else sees both.
            int premiumVisibility = overViewBookViewModel.sessionManager.userModel.isMemberShip() ? View.GONE : View.VISIBLE;
            llBuyPremium.setVisibility(premiumVisibility);
            llFree3Days.setVisibility(premiumVisibility);
        }
    }

    /**
     * Joins the English category names with ", ". For example, "Science" and "History" give
     * "Science, History", and a null list gives an empty string.
     */
    private String getCategoriesString() {
        StringBuilder categories = new StringBuilder();
        if (book.bookCategories != null) {
            for (Category category : book.bookCategories) {
                if (categories.length() > 0) {
                    categories.append(", ");
                }
                categories.append(category.nameEn);
            }
        }
        return categories.toString();
    }

    /**
     * The outlined icon means not bookmarked, and the solid one means bookmarked.
     */
    private void reloadBookmarkIcon() {
        if (!book.isBookmark) {
            imgBookMark.setImageResource(R.drawable.ic_empty_dark_mark);
        } else {
            imgBookMark.setImageResource(R.drawable.ic_solid_dark_mark);
        }
    }

    private void reloadFavoriteIcon() {
        if (!book.isFavorite) {
            imgFavorite.setImageResource(R.drawable.icon_favorite_book_deactive);
        } else {
            imgFavorite.setImageResource(R.drawable.icon_favorite_book_active);
        }
    }

    /**
     * Caches the cover per book and image version. For example, book 9 with image id 42, version
     * 3, type "png" is fetched from the base URL plus "book/9/image/42" and stored as
     * files/images/9/42_full_v3.png.
     */
    private void loadImage() {
        String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/image/" + book.image.getId();
        String dirPath = mActivity.getFilesDir().getPath() + "/images/" + book.getId() + "/";
        String fileName = book.image.getId() + "_full_v" + book.image.getVersion() + "." + book.image.getImageType();
        File file = new File(dirPath + fileName);
        // A cached file is decoded and faded in without any request.
        if (file.exists()) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
            imgBook.setAnimation(animation);
            imgBook.setImageBitmap(imageBitmap);
        } else {
            // The download sends the session's bearer token and device_uid. Its progress and error
            // callbacks do nothing, so a failed download leaves the cover empty.
            AndroidNetworking.download(url, dirPath, fileName)
                    .setTag("downloadImage_" + fileName)
                    .setPriority(Priority.MEDIUM)
                    .addHeaders("Authorization", "Bearer " + overViewBookViewModel.sessionManager.accessToken)
                    .addHeaders("device_uid", overViewBookViewModel.sessionManager.deviceId)
                    .build()
                    .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                    })
                    .startDownload(new com.androidnetworking.interfaces.DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The file's existence is checked again after completion, before
                            // decoding.
                            File file = new File(dirPath + fileName);
                            if (file.exists()) {
                                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein);
                                imgBook.setAnimation(animation);
                                imgBook.setImageBitmap(imageBitmap);
                            }
                        }

                        @Override
                        public void onError(ANError error) {

                        }
                    });
        }
    }

    /**
     * Logged in needs a non-empty access token, a user model and a non-empty user id; any one
     * missing counts as a guest.
     */
    private boolean isLoggedIn() {
        return !Utils.isNullOrEmpty(overViewBookViewModel.sessionManager.accessToken)
                && overViewBookViewModel.sessionManager.userModel != null
                && !Utils.isNullOrEmpty(overViewBookViewModel.sessionManager.userModel.getId());
    }

    @OnClick(R.id.img_book_mark)
    void clickOnBookmark() {
        // Guests go to sign-up; otherwise the current flag picks removal or creation.
        if (isLoggedIn()) {
            if (book.isBookmark) {
                overViewBookViewModel.removeBookmarkBook(book);
            } else {
                overViewBookViewModel.createBookmarkBook(book);
            }
        } else {
            gotoSignUp();
        }
    }

    @OnClick(R.id.img_favorite)
    void clickOnFavorite() {
        // The request is sent only for logged-in users, and the icon changes only when the success
        // observer fires.
        if (isLoggedIn()) {
            overViewBookViewModel.updateFavoriteBook(book);
        } else {
            gotoSignUp();
        }
    }

    @OnClick(R.id.llBuyPremium)
    void clickOnBuyPremium() {
        mActivity.showSalePushDetailFragment();
    }

    @OnClick(R.id.btn_listening)
    void clickOnListening() {
        // Audio is used only when both the audio object and its id are non-null; otherwise a
        // resource message says the book has no audio.
        if (book.audio != null && book.audio.id != null) {
            // Audio is cached as files/audio/<bookId>/<audioId>.mpeg, so book 9 with audio id 5 is
            // stored as audio/9/5.mpeg.
            String dirPath = mActivity.getFilesDir().getPath() + "/audio/" + book.getId() + "/";
            String fileName = book.audio.getId() + ".mpeg";
            File file = new File(dirPath + fileName);
            // A cached file is played at once and the audio screen opened.
            if (file.exists()) {
                mActivity.playAudio(file, book);
                mActivity.showAudioBookFragment(book);
            } else {
                String url = NetworkModule.providerUrlBase() + "book/" + book.getId() + "/audio/" + book.audio.getId();
                // The activity downloads the audio with the session's credentials. The callbacks
                // use postValue, which may be called from any thread, and loading shows from the
                // start of the download until success or failure.
                mActivity.downloadAndPlayAudio(url, dirPath, fileName, overViewBookViewModel.sessionManager, new DownloadListener() {
                    @Override
                    public void onStartDownload() {
                        overViewBookViewModel.isLoading.postValue(true);
                    }

                    @Override
                    public void onDownloadSuccess() {
                        overViewBookViewModel.isLoading.postValue(false);
                        File file = new File(dirPath + fileName);
                        mActivity.playAudio(file, book);
                        mActivity.showAudioBookFragment(book);
                    }

                    @Override
                    public void onDownloadFailed(Throwable e) {
                        overViewBookViewModel.isLoading.postValue(false);
                        // The exception's message is shown when it is non-empty, otherwise the
                        // default_error string.
                        overViewBookViewModel.message.postValue(!Utils.isNullOrEmpty(e.getMessage()) ? e.getMessage() : mActivity.getString(R.string.default_error));
                    }
                });
            }
        } else {
            overViewBookViewModel.idMessage.postValue(R.string.book_listening_have_not_audio);
        }
    }

    @OnClick(R.id.llFree3Days)
    void openSalePush() {
        mActivity.showSalePushFragment();
    }

    // swallows clicks so they do not reach the views underneath
    @OnClick({R.id.fcd_root, R.id.ctlRoot})
    void doNot() {
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_reading)
    void gotoReadingBook() {
        // Reading opens in the same main container that holds the overview.
        Fragments.replace(mActivity.getSupportFragmentManager(), R.id.container_main,
                ReadingBookFragment.newInstance(book), null, true);
    }

    @OnClick(R.id.ctlSignUp)
    void gotoSignUp() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", 1);
        Navigator.push(mActivity, AuthActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before initViewModel ran.
        super.onDestroy();
        if (overViewBookViewModel != null) {
            overViewBookViewModel.dispose();
        }
    }
}
