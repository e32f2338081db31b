/*
 * Connects WelcomeFragment to its layout by storing an image view and two text views, looked up by
 * id, in the fragment's fields. No click handlers are set, so unbind only clears these fields. A
 * second call to unbind throws.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has the wrong
    // type.
    target.imageWelcome = Utils.findRequiredViewAsType(source, R.id.image_welcome, "field 'imageWelcome'", ImageView.class);
    target.tvWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_welcome_title, "field 'tvWelcomeTitle'", TextView.class);
    target.tvWelcomeContent = Utils.findRequiredViewAsType(source, R.id.tv_welcome_content, "field 'tvWelcomeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes any later unbind call fail the check above.
    this.target = null;

    target.imageWelcome = null;
    target.tvWelcomeTitle = null;
    target.tvWelcomeContent = null;
  }
}
