/*
 * Binds a SignUpOptionFragment to its layout using ButterKnife's helpers. The constructor stores
 * the toolbar title and login link on the fragment and attaches debounced click listeners that
 * forward seven buttons to the fragment's handlers. The views with listeners are kept in private
 * fields, so unbind can remove each listener, null the fragment's two view fields and drop every
 * reference; calling unbind a second time throws.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class SignUpOptionFragment_ViewBinding implements Unbinder {
  private SignUpOptionFragment target;

  private View gotoLoginView;

  private View signUpEmailView;

  private View signUpFacebookView;

  private View signUpGoogleView;

  private View signUpAppleView;

  private View backView;

  private View serviceRulesView;

  /**
   * Every id looked up here must be present in the inflated source view, or construction throws
   * naming the field or method that required it.
   */
  @UiThread
  public SignUpOptionFragment_ViewBinding(final SignUpOptionFragment target, View source) {
    this.target = target;

    // The title has no listener, so only the fragment field is set and no view reference is kept
    // for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    View view;
    // The login link is needed twice: as the btnLogin field for its styled text and as the
    // gotoLogin click target.
    view = Utils.findRequiredView(source, R.id.btn_goto_login, "field 'btnLogin' and method 'gotoLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_goto_login, "field 'btnLogin'", TextView.class);
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up_email, "method 'gotoSignUpEmail'");
    signUpEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUpEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up_facebook, "method 'gotoSignUpFacebook'");
    signUpFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUpFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up_google, "method 'gotoSignUpGoogle'");
    signUpGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUpGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up_apple, "method 'gotoSignUpApple'");
    signUpAppleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUpApple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Forwards to gotoServiceRule; the fragment's method name has no trailing s, unlike the view
    // field here.
    view = Utils.findRequiredView(source, R.id.tv_service_rules, "method 'gotoServiceRule'");
    serviceRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoServiceRule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpOptionFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLogin = null;

    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    signUpEmailView.setOnClickListener(null);
    signUpEmailView = null;
    signUpFacebookView.setOnClickListener(null);
    signUpFacebookView = null;
    signUpGoogleView.setOnClickListener(null);
    signUpGoogleView = null;
    signUpAppleView.setOnClickListener(null);
    signUpAppleView = null;
    backView.setOnClickListener(null);
    backView = null;
    serviceRulesView.setOnClickListener(null);
    serviceRulesView = null;
  }
}
