/*
 * Page turns come from one Runnable posted on a main-looper Handler. startAutoScroll arms it, and
 * scrollOnce moves at most one page, then re-posts itself while autoScroll is set, so each run
 * schedules the next. Touch handling and detachment only remove or re-post that same Runnable.
 */
package com.telriria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// A ViewPager that turns to the next page every interval, back to the first after the last when it cycles.
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scroll = this::scrollOnce;
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean autoScroll;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first makes a second startAutoScroll call restart the delay rather than start a
        // parallel chain that would turn pages twice per interval.
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With zero or one page there is nothing to turn to, yet the run still re-posts below, so
        // pages added to the adapter later are picked up.
        if (count > 1) {
            int next = getCurrentItem() + 1;
            if (next < count) {
                setCurrentItem(next, true);
            } else if (cycle) {
                setCurrentItem(0, false);
            }
        }
        if (autoScroll) {
            handler.postDelayed(scroll, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only when both flags are set does a touch affect the timer.
        if (stopScrollWhenTouch && autoScroll) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press cancels the pending turn so the page does not move under the finger; a
                // lift or cancel then waits a full interval again.
                handler.removeCallbacks(scroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scroll);
                handler.postDelayed(scroll, interval);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the main-looper handler stops turning pages once the view has
        // left its window.
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
