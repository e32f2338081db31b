/*
 * Binds LayoutTabInviteFriend's link text view and attaches click handlers for the copy,
 * send-message and share buttons. Each button is kept in a field so unbind can detach its listener
 * later. The listeners call the target's package-private handlers directly. A missing id fails
 * during construction through ButterKnife's required-view lookup.
 */
package com.telriria.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class LayoutTabInviteFriend_ViewBinding implements Unbinder {
  private LayoutTabInviteFriend target;

  private View btnCopy;

  private View btnSendMessage;

  private View btnShareLink;

  @UiThread
  public LayoutTabInviteFriend_ViewBinding(LayoutTabInviteFriend target) {
    this(target, target);
  }

  @UiThread
  public LayoutTabInviteFriend_ViewBinding(final LayoutTabInviteFriend target, View source) {
    this.target = target;

    View view;
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'clickOnCopy'");
    btnCopy = view;
    // DebouncingOnClickListener is ButterKnife's wrapper that ignores further taps until it
    // re-enables itself after the current click, so a very fast double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendMessage, "method 'clickOnSendMessage'");
    btnSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareLink, "method 'clickOnShareLink'");
    btnShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShareLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoutTabInviteFriend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLink = null;

    // Listeners are removed before the references are dropped, so the button views no longer point
    // back at the cleared target.
    btnCopy.setOnClickListener(null);
    btnCopy = null;
    btnSendMessage.setOnClickListener(null);
    btnSendMessage = null;
    btnShareLink.setOnClickListener(null);
    btnShareLink = null;
  }
}
