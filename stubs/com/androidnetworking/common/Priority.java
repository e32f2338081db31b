// Stand-in for the com.androidnetworking library (see AndroidNetworking): the request priority the app passes.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
