/*
 * Callback that reports a UI event by its code, its source view and a payload.
 */
package com.telriria.utils;

import android.view.View;

public interface OnEventControlListener {
    void onEvent(int eventCode, View view, Object data);
}
