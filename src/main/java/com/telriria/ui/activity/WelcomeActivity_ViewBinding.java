/*
 * Binds the welcome screen's views and clicks to a WelcomeActivity: the constructor looks up the
 * circle indicator, the view pager and the two buttons, then sends button clicks to the activity's
 * navigation methods. unbind() reverses this and can run only once.
 */
package com.telriria.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view7f090074;

  private View view7f090081;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.welcome_circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.viewPagerWelcome = Utils.findRequiredViewAsType(source, R.id.view_pager_welcome, "field 'viewPagerWelcome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'goToHome'");
    // Kept so unbind() can detach this listener later.
    view7f090074 = view;
    // Each click goes through ButterKnife's debouncing listener before the activity method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'gotoLogin'");
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind() throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIndicator = null;
    target.viewPagerWelcome = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
