/*
 * Connects a LayoutTabAchievement to its child views through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and writes it into the target's package-private
 * fields. It also routes taps on the buy button to clickOnBuyPremium through a debouncing
 * listener. unbind() reverses all of this: it nulls every field, removes the click listener and
 * forgets the target. A second unbind() therefore fails instead of silently doing nothing.
 */
package com.telriria.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class LayoutTabAchievement_ViewBinding implements Unbinder {
  private LayoutTabAchievement target;

  /**
   * Holds the buy button after binding so unbind() can remove its click listener.
   */
  private View view3f5;

  @UiThread
  public LayoutTabAchievement_ViewBinding(LayoutTabAchievement target) {
    // The layout itself serves as the view to search, since its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public LayoutTabAchievement_ViewBinding(final LayoutTabAchievement target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so a mismatched
    // layout fails at bind time rather than at first use.
    target.tvTotalBookRead = Utils.findRequiredViewAsType(source, R.id.tvTotalBookRead, "field 'tvTotalBookRead'", TextView.class);
    target.tvTotalMinuteReadBook = Utils.findRequiredViewAsType(source, R.id.tvTotalMinuteReadBook, "field 'tvTotalMinuteReadBook'", TextView.class);
    target.tvMinuteListenBook = Utils.findRequiredViewAsType(source, R.id.tvMinuteListenBook, "field 'tvMinuteListenBook'", TextView.class);
    target.tvTotalMinuteListenAndRead = Utils.findRequiredViewAsType(source, R.id.tvTotalMinuteListenAndRead, "field 'tvTotalMinuteListenAndRead'", TextView.class);
    target.ctlBuyPremium = Utils.findRequiredViewAsType(source, R.id.ctlBuyPremium, "field 'ctlBuyPremium'", ConstraintLayout.class);
    target.llTimeReadDefault = Utils.findRequiredViewAsType(source, R.id.llTimeReadDefault, "field 'llTimeReadDefault'", LinearLayout.class);
    target.llTimeRead = Utils.findRequiredViewAsType(source, R.id.llTimeRead, "field 'llTimeRead'", LinearLayout.class);
    target.pbTimeRead = Utils.findRequiredViewAsType(source, R.id.pbTimeRead, "field 'pbTimeRead'", ProgressBar.class);
    target.ivLikeBook = Utils.findRequiredViewAsType(source, R.id.ivLikeBook, "field 'ivLikeBook'", ImageView.class);
    target.ivLoveBook = Utils.findRequiredViewAsType(source, R.id.ivLoveBook, "field 'ivLoveBook'", ImageView.class);
    target.ivAddictionBook = Utils.findRequiredViewAsType(source, R.id.ivAddictionBook, "field 'ivAddictionBook'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'clickOnBuyPremium'");
    view3f5 = view;
    // ButterKnife's debouncing listener ignores further clicks until the previous one has been
    // handled, so a quick double tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnBuyPremium();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutTabAchievement target = this.target;
    // The target reference doubles as the bound flag, and a cleared reference means unbind()
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.tvTotalBookRead = null;
    target.tvTotalMinuteReadBook = null;
    target.tvMinuteListenBook = null;
    target.tvTotalMinuteListenAndRead = null;
    target.ctlBuyPremium = null;
    target.llTimeReadDefault = null;
    target.llTimeRead = null;
    target.pbTimeRead = null;
    target.ivLikeBook = null;
    target.ivLoveBook = null;
    target.ivAddictionBook = null;

    // Detaching the listener means the button no longer references the target through the
    // anonymous click handler.
    view3f5.setOnClickListener(null);
    view3f5 = null;
  }
}
