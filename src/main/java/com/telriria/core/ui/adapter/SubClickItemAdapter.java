/*
 * Generic callback that receives an item and a view, kept separate from ClickItemAdapter.
 */
package com.telriria.core.ui.adapter;

import android.view.View;

public interface SubClickItemAdapter<T> {
    public void onSubClickItem(T t,View view);
}
