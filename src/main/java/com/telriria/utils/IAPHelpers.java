/*
 * Wraps the Play Billing client. Either constructor builds the client with a purchase listener and
 * connects; once setup succeeds, it fetches owned subscriptions and the details of the given
 * one-time and subscription SKUs, reporting each through IAPHelperListener. launchBillingFLow
 * starts a purchase. The update listener then checks the signature and acknowledges subscriptions
 * or consumes other items before telling the listener the purchase is complete. endConnection
 * releases the client, after which this object cannot be used again.
 */
package com.telriria.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IAPHelpers {

    /**
     * Used both to build the billing client and, cast to Activity, to launch the purchase screen,
     * so it must be an Activity for purchases to work.
     */
    private Context context;
    /**
     * May be null; every callback checks it for null before use.
     */
    private IAPHelperListener IAPHelperListener;
    private BillingClient mBillingClient;
    private List<String> skuList;
    /**
     * The three-argument constructor sets this to an empty list, so the subscription details query
     * then asks for no SKUs.
     */
    private List<String> skuSubscriptionList;
    private String TAG = getClass().getSimpleName();

    public IAPHelpers(Context context, IAPHelperListener IAPHelperListener, List<String> skuList) {
        this.context = context;
        this.IAPHelperListener = IAPHelperListener;
        this.skuList = skuList;
        skuSubscriptionList = new ArrayList<>();
        mBillingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(getPurchaseUpdatedListener())
                .build();

        // Connecting is asynchronous; the product and purchase queries run from its setup
        // callback, not here.
        if (!mBillingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            startConnection();
        }
    }

    public IAPHelpers(Context context, IAPHelperListener IAPHelperListener, List<String> skuList, List<String> subList) {
        this.context = context;
        this.IAPHelperListener = IAPHelperListener;
        this.skuList = skuList;
        this.skuSubscriptionList = subList;
        mBillingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(getPurchaseUpdatedListener())
                .build();

        if (!mBillingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            startConnection();
        }
    }

    /*
     * Starting getting connection then getting both inapp products like subscriptions needed.
     * Make a method for get purchased item and get inapp item details
     * */
    private void startConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
                // Only a successful setup triggers the three queries; on any other code nothing is
                // fetched and no listener call is made.
                if (responseCode == BillingResponseCode.OK) {
                    getPurchasedItems();
                    getSKUDetails(skuList);
                    getSKUSubscriptionDetails(skuSubscriptionList);
                }
            }

            // Disconnection is only logged; reconnection happens solely when a purchase update
            // reports SERVICE_DISCONNECTED.
            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }
        });
    }

    public void getPurchasedItems() {
        // Reads the client's cached subscription purchases synchronously; one-time purchases are
        // not included in this result.
        Purchase.PurchasesResult res = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (IAPHelperListener != null)
            IAPHelperListener.onPurchaseHistoryResponse(res.getPurchasesList());
    }

    public void getSKUDetails(List<String> skuList) {
        // A fresh map is made per call and filled in the async callback keyed by SKU id, so
        // results from separate calls never mix.
        HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
        // set query products for IAP
        SkuDetailsParams params = SkuDetailsParams
                .newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(skuList)
                .build();
        // get fetched product and store in HashMap
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // On an error code or a null list the listener is never called, so callers get no
            // failure signal from this query.
            if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails skuDetail : skuDetailsList) {
                    skuDetailsHashMap.put(skuDetail.getSku(), skuDetail);
                }

                if (IAPHelperListener != null)
                    IAPHelperListener.onSkuListResponse(skuDetailsHashMap);
            }
        });
    }

    /**
     * Same flow as getSKUDetails, but it queries subscription products and reports through
     * onSkuSubscriptionListResponse.
     */
    public void getSKUSubscriptionDetails(List<String> skuList) {
        HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
        // set query products for IAP
        SkuDetailsParams params = SkuDetailsParams
                .newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(skuList)
                .build();
        // get fetched product and store in HashMap
        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails skuDetail : skuDetailsList) {
                    skuDetailsHashMap.put(skuDetail.getSku(), skuDetail);
                }

                if (IAPHelperListener != null)
                    IAPHelperListener.onSkuSubscriptionListResponse(skuDetailsHashMap);
            }
        });
    }

    /*
     * Launch Billing flow for the given product
     *
     * */
    public void launchBillingFLow(SkuDetails skuDetails) {
        // Does nothing when the client is not ready, with no callback, so a request made before
        // setup finishes is silently dropped. A non-Activity context throws ClassCastException
        // here.
        if (mBillingClient.isReady()) {
            BillingFlowParams flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            mBillingClient.launchBillingFlow((Activity) context, flowParams);
        }
    }

    private PurchasesUpdatedListener getPurchaseUpdatedListener() {
        return (billingResult, list) -> {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    // Only the first SKU is checked. An id containing "subs", such as
                    // "premium_subs_monthly", is acknowledged, while any other id or an empty SKU
                    // list is consumed so it can be bought again.
                    if (!purchase.getSkus().isEmpty() && purchase.getSkus().get(0).contains("subs"))
                        acknowledgePurchase(purchase);
                    else consumePurchase(purchase);
                }
            } else if (responseCode == BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "user cancelled");
                if (IAPHelperListener != null)
                    IAPHelperListener.onUserCancelPurchase();
            } else if (responseCode == BillingResponseCode.SERVICE_DISCONNECTED) {
                Log.d(TAG, "service disconnected");
                // Reconnecting reruns setup, which re-queries purchases and SKU details; the
                // failed update itself is not retried.
                startConnection();
            }
        };
    }

    //Make call back from the request to the Server
    public void acknowledgePurchase(final Purchase purchase) {
        // Pending purchases and those failing the signature check are skipped with no listener
        // call.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && isSignatureValid(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Log.d("purchase", "Purchase Acknowledged");
                }
            });

            // The listener is told right away without waiting for the acknowledge result, whose
            // callback only logs. isFirstTime is always false from here and from consumePurchase.
            if (IAPHelperListener != null)
                IAPHelperListener.onPurchaseCompleted(purchase, false);
        }
    }

    //Make call back from the request to the Server
    public void consumePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && isSignatureValid(purchase)) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            // Consuming marks the item as used up on the billing side; as with acknowledging, the
            // result is only logged.
            mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.d("purchase", "Purchase Consumed");
                }
            });

            if (IAPHelperListener != null)
                IAPHelperListener.onPurchaseCompleted(purchase, false);
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * <p>Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private boolean isSignatureValid(Purchase purchase) {
        // Checks the purchase's raw JSON and signature with the stored public key through
        // Security.verifyPurchase.
        return Security.verifyPurchase(
                Security.BASE_64_ENCODED_PUBLIC_KEY, purchase.getOriginalJson(), purchase.getSignature());
    }

    public void endConnection() {
        // The client is only ended and cleared when it is ready; otherwise it is kept. Once
        // cleared, any later call on this helper that touches mBillingClient throws
        // NullPointerException.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Receives every result this class reports: owned subscriptions, product detail maps keyed by
     * SKU id, completed purchases and user cancellation.
     */
    public interface IAPHelperListener {
        void onPurchaseCompleted(Purchase purchase, boolean isFirstTime);

        void onUserCancelPurchase();

        void onPurchaseHistoryResponse(List<Purchase> purchases);

        void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap);

        void onSkuSubscriptionListResponse(HashMap<String, SkuDetails> skuDetailsHashMap);
    }
}
