/*
 * Generic callback that receives an item together with the view it came from.
 */
package com.telriria.core.ui.adapter;

import android.view.View;

public interface ClickItemAdapter<T> {
    public void onClickItem(T t,View view);
}
