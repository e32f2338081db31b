/*
 * Connects HomeFragment to its inflated layout: it looks up each view by id, assigns it to the
 * matching fragment field, and attaches debounced click listeners that call the fragment's
 * handlers. The views that findRequiredView looks up must exist in the layout, while the four
 * see-more views are looked up with findViewById and skipped when absent. Every view that gets a
 * listener is also kept in a field here, so that unbind can detach it and then clear all the
 * fragment fields.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.widget.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a null target marks the bindings as already cleared.
     */
    private HomeFragment target;

    /**
     * Each of these holds a view whose click listener this binding set, so unbind can remove it
     * later.
     */
    private View view7f090100;
    private View view7f090088;
    private View view7f0902e3;
    private View view7f0902db;
    private View view7f0902ea;
    private View view7f09011c;
    private View view7f0902e7;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.viewPagerQuotes = Utils.findRequiredViewAsType(source, R.id.view_pager_quotes, "field 'viewPagerQuotes'", AutoScrollViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.quote_circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
        // The search box is needed twice, as a field and as a click target, so it is looked up
        // once and then cast to EditText.
        view = Utils.findRequiredView(source, R.id.edit_search, "field 'edtSearch' and method 'clickOnEdtSearch'");
        target.edtSearch = Utils.castView(view, R.id.edit_search, "field 'edtSearch'", EditText.class);
        view7f090100 = view;
        // DebouncingOnClickListener drops clicks that follow too soon after one already handled,
        // so a double tap does not stack two search screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnEdtSearch();
            }
        });
        target.rcvNewBook = Utils.findRequiredViewAsType(source, R.id.rcv_new_book, "field 'rcvNewBook'", RecyclerView.class);
        target.rcvTrendBook = Utils.findRequiredViewAsType(source, R.id.rcv_trend_book, "field 'rcvTrendBook'", RecyclerView.class);
        target.rcvDailyBook = Utils.findRequiredViewAsType(source, R.id.rcv_daily_book, "field 'rcvDailyBook'", RecyclerView.class);
        target.rcvSelectBook = Utils.findRequiredViewAsType(source, R.id.rcv_select_book, "field 'rcvSelectBook'", RecyclerView.class);
        target.rcvBookCategories = Utils.findRequiredViewAsType(source, R.id.rcv_book_categories, "field 'rcvBookCategories'", RecyclerView.class);
        target.rcvCampaign = Utils.findRequiredViewAsType(source, R.id.rcv_campaign, "field 'rcvCampaign'", RecyclerView.class);
        // findViewById returns null when the layout lacks the view. In that case no listener is
        // attached and the field stays null, which matches @Optional on gotoBookSeeMore.
        view = source.findViewById(R.id.tv_new_book_see_more);
        if (view != null) {
            view7f0902e3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed through so that gotoBookSeeMore can switch on its
                    // id; all four see-more views share one handler.
                    target.gotoBookSeeMore(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_trend_book_see_more);
        if (view != null) {
            view7f0902ea = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.gotoBookSeeMore(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_daily_book_see_more);
        if (view != null) {
            view7f0902db = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.gotoBookSeeMore(p0);
                }
            });
        }
        view = source.findViewById(R.id.tv_select_book_see_more);
        if (view != null) {
            view7f0902e7 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.gotoBookSeeMore(p0);
                }
            });
        }
        // These two views are required and have no fragment field; they exist here only to carry
        // click handlers.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'gotoSearch'");
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.frameLayoutSearch, "method 'clickOnFrameLayoutSearch'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnFrameLayoutSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call to unbind fails fast here instead of calling methods on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerQuotes = null;
        target.circleIndicator = null;
        target.edtSearch = null;
        target.rcvNewBook = null;
        target.rcvTrendBook = null;
        target.rcvDailyBook = null;
        target.rcvSelectBook = null;
        target.rcvBookCategories = null;
        target.rcvCampaign = null;

        // The required views are always set by the constructor, so they are cleared without a null
        // check. The optional ones are checked first, because they may never have been found.
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
        if (view7f0902e3 != null) {
            view7f0902e3.setOnClickListener(null);
            view7f0902e3 = null;
        }
        if (view7f0902ea != null) {
            view7f0902ea.setOnClickListener(null);
            view7f0902ea = null;
        }
        if (view7f0902db != null) {
            view7f0902db.setOnClickListener(null);
            view7f0902db = null;
        }
        if (view7f0902e7 != null) {
            view7f0902e7.setOnClickListener(null);
            view7f0902e7 = null;
        }
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
    }
}
