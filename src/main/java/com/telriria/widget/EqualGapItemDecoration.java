/*
 * Gives every RecyclerView item the same inset on all four sides. Two neighbouring items therefore
 * end up 2 × space apart, while the outer edges get a single space.
 */
package com.telriria.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EqualGapItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public EqualGapItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own space, so with space 10 two adjacent items are 20 apart.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
