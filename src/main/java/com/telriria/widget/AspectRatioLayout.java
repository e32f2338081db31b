/*
 * Sizes itself from two optional settings, and each setter triggers a new layout pass. A positive
 * widthRatioOfParent makes the width a fraction of the nearest ancestor that already has a width.
 * A positive aspect ratio then sets the height from that width. With neither set, it measures like
 * a plain FrameLayout.
 */
package com.telriria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

// A frame whose width is a share of its laid-out ancestor's width and whose height follows an aspect ratio.
public class AspectRatioLayout extends FrameLayout {

    private float widthRatioOfParent;
    private float widthRatio;
    private float heightRatio;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthRatioOfParent(float widthRatioOfParent) {
        this.widthRatioOfParent = widthRatioOfParent;
        requestLayout();
    }

    public void setAspectRatio(float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthRatioOfParent > 0) {
            int parentWidth = getResources().getDisplayMetrics().widthPixels;
            // Walks up to the first ancestor already laid out with a non-zero width. If none has
            // one yet, for example before the first layout, the screen width is used instead.
            for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
                if (((View) parent).getWidth() > 0) {
                    parentWidth = ((View) parent).getWidth();
                    break;
                }
            }
            width = (int) (parentWidth * widthRatioOfParent);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        if (widthRatio > 0 && heightRatio > 0) {
            // For example, a parent width of 1080 px with ratio 0.5 gives width 540, and an aspect
            // of 16:9 gives height 540 * 9 / 16 = 303.75, truncated to 303.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio / widthRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
