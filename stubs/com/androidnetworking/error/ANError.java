// Stand-in for the com.androidnetworking library (see AndroidNetworking): a failed download.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }
}
