/*
 * Sets RecyclerView item offsets in one of three modes, chosen by the orientation code. The code
 * is fixed at construction, and the constructors without it use mode 0. Every mode puts
 * mItemOffset on the bottom. Modes 0 and 1 also put it on the top. Only mode 0 looks at the item's
 * adapter position, to drop the left inset of the first item.
 */
package com.telriria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     *
     * 0: horizontal
     * 1: vertical
     * other: grid
     *
     */
    private int orientation;
    /**
     * Inset in pixels applied to the sides each mode chooses.
     */
    private int mItemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
        orientation = 0;
    }

    public ItemOffsetDecoration(int itemOffset, int orientation) {
        mItemOffset = itemOffset;
        this.orientation = orientation;
    }

    /**
     * Reads the dimension resource as a whole pixel size and delegates, so orientation stays 0.
     */
    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.bottom = mItemOffset;
        outRect.top = mItemOffset;
        // With an offset of 8, item 0 gets left 0 and right 8, and later items get 8 on both
        // sides. Neighbours are then 16 apart with no leading gap.
        if(orientation == 0) {
            if (pos == 0) {
                outRect.left = 0;
                outRect.right = mItemOffset;
            } else {
                outRect.left = mItemOffset;
                outRect.right = mItemOffset;
            }
        }else if(orientation == 1) {
            // Vertical mode puts no horizontal inset on items, only the top and bottom ones set
            // above.
            outRect.left = 0;
            outRect.right = 0;
        }else{
            // Any other code overrides the top back to 0. Each item then keeps only right and
            // bottom offsets, so adjacent cells are mItemOffset apart in each direction.
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = mItemOffset;
        }
    }
}
