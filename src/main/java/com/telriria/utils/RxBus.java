/*
 * App-wide LiveData flags that screens observe for password-change, purchase and logout results.
 * Publishers use postValue, so they may call from any thread, and observers receive the value on
 * the main thread.
 */
package com.telriria.utils;

import androidx.lifecycle.MutableLiveData;

public class RxBus {

    public static MutableLiveData<Boolean> isChangePasswordSuccess = new MutableLiveData<>();
    public static MutableLiveData<Boolean> isPurchaseSuccess = new MutableLiveData<>();
	public static MutableLiveData<Boolean> isLogoutSuccess = new MutableLiveData<>();

    public static void publishChangePasswordSuccess(boolean isSuccess) {
        isChangePasswordSuccess.postValue(isSuccess);
    }

    public static void publishPurchaseSuccess(boolean isSuccess) {
        isPurchaseSuccess.postValue(isSuccess);
    }
	
	public static void publishLogoutSuccess(boolean isSuccess) {
        isLogoutSuccess.postValue(isSuccess);
    }
}
