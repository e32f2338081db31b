/*
 * Request body for a purchase, holding the product id, package name, receipt string and whether it
 * is a subscription. It is built either empty and filled through setters, or in one step with the
 * four-argument constructor.
 */
package com.telriria.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentOrderParam implements Serializable {
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("packageName")
    private String packageName;
    @Expose
    @SerializedName("receipt")
    private String receipt;
    /**
     * This field is primitive, so it is always written, as false when never set.
     */
    @Expose
    @SerializedName("subscription")
    private boolean subscription;

    /**
     * Leaves the three strings null and subscription false. Gson drops null fields by default when
     * serializing, so unset strings are left out of the JSON.
     */
    public PaymentOrderParam() {
    }

    public PaymentOrderParam(String productId, String packageName, String receipt, boolean subscription) {
        this.productId = productId;
        this.packageName = packageName;
        this.receipt = receipt;
        this.subscription = subscription;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }
}
