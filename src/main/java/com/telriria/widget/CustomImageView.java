/*
 * Image view that only stores a boolean flag, true by default, which other code can read and
 * change; nothing in this class reads the flag itself.
 */
package com.telriria.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    private boolean isHideKeyboardWhenClick = true;
    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHideKeyboardWhenClick() {
        return isHideKeyboardWhenClick;
    }

    public void setHideKeyboardWhenClick(boolean hideKeyboardWhenClick) {
        isHideKeyboardWhenClick = hideKeyboardWhenClick;
    }
}
