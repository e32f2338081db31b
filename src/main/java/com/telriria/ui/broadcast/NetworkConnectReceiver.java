/*
 * Reports whether the device has a connected active network, asking the application-wide
 * ConnectivityManager.
 */
package com.telriria.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telriria.NanoApplication;

public class NetworkConnectReceiver extends BroadcastReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) NanoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing registers this receiver: screens ask isConnected() before each call.
    }

    public interface NetworkConnectionListener {
    }
}
