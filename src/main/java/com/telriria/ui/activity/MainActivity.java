/*
 * Ties navigation, the mini player and server calls together. The bottom bar swaps one root
 * fragment, MainViewModel's LiveData drives the loading overlay and message dialogs, and hooks
 * from the base activity pass store purchases and playback state on to the view model.
 * sessionManager must be injected in initComponent before initStateUI hands it to the footer.
 */
package com.telriria.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.Book;
import com.telriria.data.model.DataSaveTimeAudioTrackingParam;
import com.telriria.data.model.EpisodeModel;
import com.telriria.data.model.PaymentOrderParam;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.ui.dialog.DialogMessage;
import com.telriria.ui.fragment.AccountFragment;
import com.telriria.ui.fragment.HomeFragment;
import com.telriria.ui.fragment.LibraryFragment;
import com.telriria.ui.fragment.PodcastFragment;
import com.telriria.ui.view_model.MainViewModel;
import com.telriria.utils.Fragments;
import com.telriria.widget.ListenBookFooterView;

import java.util.HashMap;

import javax.inject.Inject;

// The main shell: the tabs in container_home, the screens opened over them in container_main, the mini player;
// it sends finished purchases and listening time to the server.
public class MainActivity extends BaseActivity {

    /**
     * Filled through activityComponent in initComponent. The footer uses it in initStateUI, and
     * callApiSaveTimeAudioTracking uses it to check for a signed-in user.
     */
    @Inject
    SessionManager sessionManager;

    private ListenBookFooterView listenBookFooterView;
    private MainViewModel mainViewModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        activityComponent.inject(this);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this activity, so the view model and the values held in its LiveData outlive
        // configuration changes.
        mainViewModel = new ViewModelProvider(this, viewModelProvider).get(MainViewModel.class);
        mainViewModel.isLoading.observe(this, isLoading -> {
            if (isLoading) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mainViewModel.idMessage.observe(this, idMessage -> {
            // A zero id means no message, so the view model can reset the value without a dialog.
            if (idMessage != null && idMessage != 0) {
                new DialogMessage(getString(idMessage)).open(getSupportFragmentManager());
            }
        });
        mainViewModel.message.observe(this, message -> {
            if (message != null) {
                new DialogMessage(message).open(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initStateUI() {
        super.initStateUI();
        listenBookFooterView = findViewById(R.id.listenBookFooterView);
        listenBookFooterView.setData(this, sessionManager);
        onStartPlayer.observe(this, isStarted -> listenBookFooterView.reloadViews()); // shows the book the service starts
        BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavigation);
        // Returning true lets the bar mark the tapped item as selected; every call builds a new
        // fragment instance.
        bottomNavigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // Home is loaded directly, without going through the bar, so the bar's highlighted item
        // stays as the menu defines it.
        showTab(R.id.tab_home);
    }

    private void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.tab_library) {
            fragment = LibraryFragment.newInstance();
        } else if (tabId == R.id.tab_podcast) {
            fragment = PodcastFragment.newInstance();
        } else if (tabId == R.id.tab_account) {
            fragment = AccountFragment.newInstance();
        } else {
            // Any id not matched above, including tab_home, falls back to Home.
            fragment = HomeFragment.newInstance();
        }
        Fragments.popEntireBackStack(getSupportFragmentManager());
        Fragments.replace(getSupportFragmentManager(), R.id.container_home, fragment, null, false);
    }

    @Override
    protected void updateViewAudioBook() {
        // Redraws the mini player from the current playback state.
        listenBookFooterView.reloadViews();
    }

    @Override
    public void onSkuSubscriptionListResponse(HashMap<String, SkuDetails> skuSubscriptionDetailsHashMap) {
        super.onSkuSubscriptionListResponse(skuSubscriptionDetailsHashMap);
        // the package a beginner chose on the welcome offer, bought once the store's products are known
        String packageChosen = NanoApplication.getInstance().getPackageChosenForBeginner();
        if (packageChosen != null) {
            // Cleared before the launch, so a later product-list response does not start the same
            // purchase again.
            NanoApplication.getInstance().setPackageChosenForBeginner(null);
            launch(packageChosen, true);
        }
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, boolean isSubscription) {
        // Only the first SKU of the purchase is reported, so a multi-item purchase sends just that
        // one id.
        mainViewModel.paymentOrder(new PaymentOrderParam(purchase.getSkus().get(0), purchase.getPackageName(),
                purchase.getPurchaseToken(), isSubscription), false);
    }

    @Override
    public void callApiSaveTimeAudioTracking() {
        // Both the episode and the book are read, and getTypeAudio decides which one supplies the
        // audio id; a null item or null audio leaves the id unset.
        EpisodeModel episode = getEpisodeReading();
        Book book = getBookReading();
        DataSaveTimeAudioTrackingParam param = new DataSaveTimeAudioTrackingParam();
        if (getTypeAudio() == AudioMediaPlayService.TYPE_EPISODE && episode != null && episode.getAudio() != null) {
            param.setAudioId(episode.getAudio().getId());
        } else if (getTypeAudio() == AudioMediaPlayService.TYPE_BOOK && book != null && book.audio != null) {
            param.setAudioId(book.audio.getId());
        }
        // The tracking time is the position held for resuming. Per the player service, this is the
        // pause position in milliseconds, e.g. 90000 after a pause at 1 min 30 s.
        param.setTrackingTime(getDurationPlay());
        // Nothing is sent when the id is empty or the session holds no user.
        if (!param.getAudioId().isEmpty() && sessionManager.userModel != null) {
            mainViewModel.saveTimeAudioTracking(param);
        }
    }
}
