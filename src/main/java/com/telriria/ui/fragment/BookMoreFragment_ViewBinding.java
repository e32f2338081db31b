/*
 * Binds BookMoreFragment's list and its two title views by id, and routes taps on fcd_root and
 * btn_back to doNot and onBack through debouncing listeners. Those two views are kept in fields so
 * unbind can later detach their listeners. unbind clears the fragment's view fields and can run
 * only once; a second call throws IllegalStateException.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class BookMoreFragment_ViewBinding implements Unbinder {
    private BookMoreFragment target;
    private View view7f0900dc;
    private View view7f090139;

    @UiThread
    public BookMoreFragment_ViewBinding(BookMoreFragment target, View source) {
        this.target = target;

        target.rcvBookMore = Utils.findRequiredViewAsType(source, R.id.rcv_book_more, "field 'rcvBookMore'", RecyclerView.class);
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        target.tvMoreSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_sub_title, "field 'tvMoreSubTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doNot();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before anything else, so a repeat call sees null and throws.
        BookMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvBookMore = null;
        target.tvMoreTitle = null;
        target.tvMoreSubTitle = null;

        // Removing the listeners drops each view's reference to the anonymous listener and the
        // fragment it captured.
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
    }


}
