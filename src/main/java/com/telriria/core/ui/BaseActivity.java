/*
 * Base activity that sets up the layout, dependency graph, billing, a loading dialog and the audio
 * playback service for each screen derived from it, and calls subclass hooks in a fixed order from
 * onCreate. onStart finds or starts AudioMediaPlayService and binds it. Once serviceConnection
 * receives the binder, the playback methods forward to the service, and service callbacks are
 * reposted into public LiveData fields for views to observe. Billing product details arrive
 * asynchronously from IAPHelpers into the two maps that launch reads later. Until the service
 * connects, playback getters return fixed defaults and setters do nothing.
 */
package com.telriria.core.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.telriria.NanoApplication;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.data.model.Book;
import com.telriria.data.model.EpisodeModel;
import com.telriria.di.component.ActivityComponent;
import com.telriria.di.component.DaggerActivityComponent;
import com.telriria.services.AudioMediaPlayService;
import com.telriria.ui.broadcast.NetworkConnectReceiver;
import com.telriria.ui.fragment.AudioBookFragment;
import com.telriria.ui.fragment.SalePushDetailFragment;
import com.telriria.ui.fragment.SalePushForBeginnerFragment;
import com.telriria.ui.fragment.SalePushFragment;
import com.telriria.utils.Constants;
import com.telriria.utils.DownloadListener;
import com.telriria.utils.IAPHelpers;
import com.telriria.utils.RxBus;
import com.telriria.utils.UnCaughtException;
import com.telriria.utils.Utils;
import com.telriria.widget.CustomImageView;
import com.telriria.widget.dialog.SpotsDialog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity
        implements IAPHelpers.IAPHelperListener, AudioMediaPlayService.MediaPlayerServiceListener {

    protected ActivityComponent activityComponent;
    @Inject
    protected ViewModelProvider.Factory viewModelProvider;
    protected NetworkConnectReceiver networkConnectReceiver = new NetworkConnectReceiver();
    /**
     * Evaluated per instance, so log entries carry the concrete subclass's simple name rather than
     * BaseActivity.
     */
    protected String TAG = this.getClass().getSimpleName();
    public static final String FREE_MEMBERSHIP = "free_membership";
    public static final String MEMBERSHIP_MONTH = "30_days";
    public static final String MEMBERSHIP_SUBS_MONTH = "30_days_subs";
    public static final String MEMBERSHIP_SUBS_YEAR = "365_days_subs";
    public final static String MEMBERSHIP_YEAR = "365_days";
    public final static String MANUAL_CHANGE = "MANUAL_CHANGE";
    private AlertDialog dialog;
    IAPHelpers iapHelper;
    HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
    HashMap<String, SkuDetails> skuSubscriptionDetailsHashMap = new HashMap<>();
    /**
     * One-time product ids passed to IAPHelpers in onCreate; their details come back through
     * onSkuListResponse.
     */
    private final List<String> skuList = Arrays.asList(
            MEMBERSHIP_YEAR, MEMBERSHIP_MONTH
    );

    /**
     * Subscription product ids; their details come back through onSkuSubscriptionListResponse, and
     * that map is the only one launch reads.
     */
    private final List<String> skuSubscriptionList = Arrays.asList(
            MEMBERSHIP_SUBS_MONTH, MEMBERSHIP_SUBS_YEAR
    );
    private AudioBookFragment audioBookFragment;
    private SalePushFragment salePushFragment;
    private SalePushDetailFragment salePushDetailFragment;
    private SalePushForBeginnerFragment salePushForBeginnerFragment;

    /**
     * Each field mirrors one MediaPlayerServiceListener callback. Values are set with postValue,
     * so observers receive them on the main thread, and several posts made before the main thread
     * runs can collapse into the last one.
     */
    public MutableLiveData<Boolean> onStartPlayer = new MutableLiveData<>();
    public MutableLiveData<Boolean> onPlayMedia = new MutableLiveData<>();
    public MutableLiveData<Boolean> onStopMedia = new MutableLiveData<>();
    public MutableLiveData<Boolean> onPauseMedia = new MutableLiveData<>();
    public MutableLiveData<Boolean> onTickMedia = new MutableLiveData<>();
    public MutableLiveData<Boolean> onChangeStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> onCompletePlayer = new MutableLiveData<>();
    public MutableLiveData<Exception> onErrorPlayMedia = new MutableLiveData<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and the view-tree walk below,
        // because both read the inflated views.
        setContentView(getLayout());
        // Passes this as both context and listener, so billing results flow back into
        // onSkuListResponse and the other IAP callbacks here.
        iapHelper = new IAPHelpers(this, this, skuList, skuSubscriptionList);
        dialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(false)
                .build();
        // Builds activityComponent before the initViewModel hook runs, so subclasses can already
        // use it there.
        initComponent();
        initViewModel();
        ButterKnife.bind(this);
        // The decor view's first child is the root of the window's content, so the whole tree
        // below it gets the keyboard-hiding touch handlers.
        View view = ((FrameLayout) getWindow().getDecorView().getRootView()).getChildAt(0);
        unCaughtException = new UnCaughtException(this);
        // The service is not connected yet at this point; onServiceConnected passes it to
        // UnCaughtException again once binding completes.
        unCaughtException.setAudioMediaPlayService(audioMediaPlayService);
        setupUI(view);
        initStateUI();
        loadData();
        initObserve();
        // Observable.timer emits once, so Utils.freeMemory runs a single time, 30 seconds after
        // creation, on an io thread.
        Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> Utils.freeMemory(), throwable -> Log.e(TAG, throwable.getLocalizedMessage()), () -> {
                });
    }

    private void initObserve() {
        // Observes with this activity's lifecycle, so updates stop after destroy. A true value
        // closes whichever of the two sale screens this activity opened.
        RxBus.isPurchaseSuccess.observe(this, success -> {
            if (success) {
                if (salePushFragment != null) {
                    salePushFragment.dismiss();
                }
                if (salePushDetailFragment != null) {
                    salePushDetailFragment.dismiss();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openAndroidPermissionsMenu() {
        // Opens the system screen where the user can grant this package permission to modify
        // system settings.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + BaseActivity.this.getPackageName()));
        startActivity(intent);
    }

    protected abstract @LayoutRes
    int getLayout();

    protected void initStateUI() {
    }

    protected void initViewModel() {
    }

    protected void loadData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A service that is already running is only bound, not started again, so its current
        // playback continues.
        if (this.isMyServiceRunning(AudioMediaPlayService.class)) {
            Log.i("ListenPodcast", "mPodcast service is running");
            podcastIntent = new Intent(this, AudioMediaPlayService.class);
            podcastIntent.setAction(Constants.STARTFOREGROUND_ACTION);
            bindService(podcastIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            Log.i("ListenPodcast", "mPodcast service is not exist");
            // podcastIntent is set once this instance has bound or started the service, which
            // keeps repeated onStart calls from starting it twice.
            if (podcastIntent == null) {
                Log.i("ListenPodcast", "bind service");
                startService();
            }
        }
    }

    protected NetworkConnectReceiver.NetworkConnectionListener getNetworkListener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // podcastIntent is set only where bindService is called, so it marks that a binding
            // was requested. unbindService throws if the connection is not registered, hence the
            // catch.
            if (podcastIntent != null) {
                unbindService(serviceConnection);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (iapHelper != null) {
            // Releases the billing connection that IAPHelpers opened.
            iapHelper.endConnection();
        }
    }

    protected void initComponent() {
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(NanoApplication.getApplicationComponent())
                .build();
    }

    public void showLoading() {
        // The checks let show and hide be called repeatedly or out of order without showing the
        // dialog twice or dismissing one that is hidden.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after the default back handling, so the closing transition uses these
        // slide animations.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread. The 200 ms delay postpones hiding the keyboard
        // until after the touch is handled.
        new Handler().postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the content view's window token, so it works whichever view currently has
            // focus.
            inputMethodManager.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
        }, 200);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupUI(View view) {
        // EditText views get no handler, so touching a text field keeps the keyboard open, while
        // touching any other view hides it.
        if (!(view instanceof EditText)) {
            if (view instanceof CustomImageView) {
                view.setOnTouchListener((v, event) -> {
                    // A CustomImageView hides the keyboard only when its own flag asks for it.
                    if (((CustomImageView) view).isHideKeyboardWhenClick()) {
                        hideSoftKeyboard(BaseActivity.this);
                    }
                    // Returning false leaves the touch unconsumed, so normal click and scroll
                    // handling still runs.
                    return false;
                });
            } else {
                view.setOnTouchListener((v, event) -> {
                    hideSoftKeyboard(this);
                    return false;
                });
            }
        }
        // Recurses into every child, so views nested at any depth get a handler. Views added after
        // onCreate are not covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Set only in onServiceConnected and null until then; each forwarding method below checks for
     * that.
     */
    private AudioMediaPlayService audioMediaPlayService;

    /**
     * Sets the book before starting playback, so the service already holds it when play begins.
     */
    public void playAudio(File file, Book book) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setBookReading(book);
            audioMediaPlayService.playAudioLocal(file);
        }
    }

    public void playAudio(File file, EpisodeModel episodeModel) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setEpisodeReading(episodeModel);
            audioMediaPlayService.playAudioLocal(file);
        }
    }

    /**
     * Returns 0 before the service connects, like getCurrentPosition and getDurationPlay.
     */
    public int getDuration() {
        return audioMediaPlayService == null ? 0 : audioMediaPlayService.getDuration();
    }

    public int getCurrentPosition() {
        return audioMediaPlayService == null ? 0 : audioMediaPlayService.getCurrentPosition();
    }

    public boolean isMediaPlaying() {
        return audioMediaPlayService != null && audioMediaPlayService.isPlaying();
    }

    public void pausePlayer() {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.pausePlayer();
        }
    }

    public void seekToPlayer(int position) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.seek(position);
        }
    }

    public void resumePlayer() {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.resumePlayer();
        }
    }

    public void stopPlayer() {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.stopPlayer();
        }
    }

    public void setBookReading(Book book) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setBookReading(book);
        }
    }

    public Book getBookReading() {
        if (audioMediaPlayService != null) {
            return audioMediaPlayService.getBookReading();
        }
        return null;
    }

    public void setEpisodeReading(EpisodeModel episodeModel) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setEpisodeReading(episodeModel);
        }
    }

    public EpisodeModel getEpisodeReading() {
        if (audioMediaPlayService != null) {
            return audioMediaPlayService.getEpisodeReading();
        }
        return null;
    }

    /**
     * Defaults to the book type when no service is bound.
     */
    public int getTypeAudio() {
        if (audioMediaPlayService != null) {
            return audioMediaPlayService.getTypeAudio();
        }
        return AudioMediaPlayService.TYPE_BOOK;
    }

    public void setDurationPlaying(int duration) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setDurationPlaying(duration);
        }
    }

    public int getDurationPlay() {
        if (audioMediaPlayService != null) {
            return audioMediaPlayService.getDurationPlay();
        }
        return 0;
    }

    public void setPlaySpeed(float speed) {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setPlaySpeed(speed);
        }
    }

    /**
     * Defaults to normal speed, 1f, when no service is bound.
     */
    public float getPlaySpeed() {
        if (audioMediaPlayService != null) {
            return audioMediaPlayService.getPlaySpeed();
        }
        return 1f;
    }

    /**
     * Only downloads; starting playback after a successful download is left to the caller's
     * listener. sessionManager must be non-null, because its token and device id fill the headers;
     * an accessToken of "abc" becomes the header "Bearer abc".
     */
    public void downloadAndPlayAudio(String urlAudio, String dirDownload, String fileName, SessionManager sessionManager, DownloadListener downloadListener) {
        if (downloadListener != null) {
            // Called before the request is built, so callers can show progress at once.
            downloadListener.onStartDownload();
        }
        AndroidNetworking.download(urlAudio, dirDownload, fileName)
                .setTag("downloadAudio_" + fileName)
                .setPriority(Priority.MEDIUM)
                .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                .addHeaders("device_uid", sessionManager.deviceId)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                })
                .startDownload(new com.androidnetworking.interfaces.DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (downloadListener != null) {
                            downloadListener.onDownloadSuccess();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailed(error);
                        }
                    }
                });
    }

    /**
     * Only the subscription map is consulted, and isSubscription is not read. While that map is
     * still empty nothing happens at all; once it is filled, an unknown id shows the error toast.
     */
    public void launch(String skU, boolean isSubscription) {
        if (!skuSubscriptionDetailsHashMap.isEmpty()) {
            SkuDetails skuDetails = skuSubscriptionDetailsHashMap.get(skU);
            if (skuDetails != null) {
                iapHelper.launchBillingFLow(skuDetails);
            } else {
                showShortToast(getString(R.string.error_iap_product_null));
            }
        }
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, boolean isSubscription) {
    }

    @Override
    public void onUserCancelPurchase() {
    }

    @Override
    public void onPurchaseHistoryResponse(List<Purchase> purchaseHistory) {
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap) {
        // Replaces the whole map with the one IAPHelpers delivers rather than merging into it.
        this.skuDetailsHashMap = skuDetailsHashMap;
    }

    @Override
    public void onSkuSubscriptionListResponse(HashMap<String, SkuDetails> skuSubscriptionDetailsHashMap) {
        this.skuSubscriptionDetailsHashMap = skuSubscriptionDetailsHashMap;
    }

    /**
     * The book is used only when the fragment is first created; later calls show the same instance
     * again.
     */
    public void showAudioBookFragment(Book book) {
        if (audioBookFragment == null) {
            audioBookFragment = AudioBookFragment.newInstance(book);
        }

        try {
            // Removing an instance that is already added lets show add it again. A failure here is
            // logged, and show is still attempted.
            if (audioBookFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(audioBookFragment).commit();
            }
        } catch (Exception exception) {
            Log.e(TAG, Objects.requireNonNull(exception.getLocalizedMessage()));
        }

        audioBookFragment.show(getSupportFragmentManager(), "AudioBookFragment");
    }

    private boolean isServiceBind = false;

    /**
     * Links binding and playback: when the binder arrives, this stores the service, passes it to
     * UnCaughtException, registers this activity for callbacks and lets the subclass refresh its
     * audio views.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            AudioMediaPlayService.BookMediaPlayerBinder binder = (AudioMediaPlayService.BookMediaPlayerBinder) iBinder;
            audioMediaPlayService = binder.getService();
            if (unCaughtException == null) {
                unCaughtException = new UnCaughtException(BaseActivity.this);
            }

            unCaughtException.setAudioMediaPlayService(audioMediaPlayService);
            isServiceBind = true;
            if (audioMediaPlayService != null) {
                // Only after this call do service events reach the LiveData fields.
                BaseActivity.this.setListener();
                // Hook for subclasses to redraw their audio UI once real playback state is
                // available.
                updateViewAudioBook();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBind = false;
        }
    };

    protected void updateViewAudioBook() {

    }

    private void setListener() {
        if (audioMediaPlayService != null) {
            audioMediaPlayService.setMediaPlayerServiceListener(this);
        }
    }

    // for callback service
    @Override
    public void onStartPlayer() {
        // postValue accepts calls from any thread and delivers the value on the main thread.
        onStartPlayer.postValue(true);
    }

    @Override
    public void onPlayMedia() {
        onPlayMedia.postValue(true);
    }

    @Override
    public void onStopMedia() {
        onStopMedia.postValue(true);
    }

    @Override
    public void onPauseMedia() {
        onPauseMedia.postValue(true);
    }

    @Override
    public void onTick() {
        // The value is always true; it only signals that a tick happened.
        onTickMedia.postValue(true);
    }

    @Override
    public void onChangeStatus(boolean success) {
        onChangeStatus.postValue(success);
    }

    @Override
    public void onCompletePlayer() {
        onCompletePlayer.postValue(true);
    }

    @Override
    public void onErrorPlayMedia(Exception e) {
        onErrorPlayMedia.postValue(e);
    }

    private Intent podcastIntent;
    private UnCaughtException unCaughtException;

    // binds and starts the audio service
    public void startService() {
        // Binding gives this activity a handle on the service, and also starting it keeps the
        // service running after the activity unbinds in onDestroy.
        podcastIntent = new Intent(this, AudioMediaPlayService.class);
        podcastIntent.setAction(Constants.STARTFOREGROUND_ACTION);
        bindService(podcastIntent, serviceConnection, BIND_AUTO_CREATE);
        startService(podcastIntent);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name; Integer.MAX_VALUE asks for as many entries as the system will
        // report.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void showDialogConfirm(Activity activity, CharSequence message,
                                  CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                  CharSequence negativeText, DialogInterface.OnClickListener negativeListener, Object obj, boolean canceable, boolean canceledOnTouchOutside) {
        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.announcement);
        builder.setMessage(message);
        // A null or empty label leaves that button out, so passing empty text for both gives a
        // dialog with only the message.
        if (positiveText != null && !"".equals(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeText != null && !"".equals(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // A new local dialog, separate from the loading-dialog field of the same name.
        AlertDialog dialog = builder.create();
        // canceable controls dismissal with the back button; canceledOnTouchOutside controls
        // dismissal by tapping outside the dialog.
        dialog.setCancelable(canceable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void shareApp() {
        actionShare(Constants.LINK_APP_IN_STORE);
    }

    public void actionShare(String content) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    public void sendSMS() {
        // smsto: with no number opens a messaging app with the body filled in and the recipient
        // left blank.
        Uri uri = Uri.parse("smsto:");
        Intent in = new Intent(Intent.ACTION_SENDTO, uri);
        in.putExtra("sms_body", Constants.LINK_APP_IN_STORE);
        startActivity(in);
    }


    public void showSalePushFragment() {
        // Creates a new instance each time, so the purchase observer dismisses the most recently
        // shown one.
        salePushFragment = SalePushFragment.newInstance();
        salePushFragment.show(getSupportFragmentManager(), "SalePushFragment");
    }

    public void showSalePushDetailFragment() {
        // Reuses one instance per activity, unlike showSalePushFragment.
        if (salePushDetailFragment == null) {
            salePushDetailFragment = SalePushDetailFragment.newInstance();
        }
        salePushDetailFragment.show(getSupportFragmentManager(), "SalePushDetailFragment");
    }

    public void showSalePushForBeginnerFragment() {
        if (salePushForBeginnerFragment == null) {
            salePushForBeginnerFragment = SalePushForBeginnerFragment.newInstance();
        }
        salePushForBeginnerFragment.show(getSupportFragmentManager(), "SalePushForBeginnerFragment");
    }

    @Override
    public void callApiSaveTimeAudioTracking() {
    }
}
