/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns the fragment's view fields and attaches listeners that call the fragment's handler
 * methods. It keeps every view that has a listener in a field here. unbind reverses this by
 * nulling those fragment fields and detaching each listener. It may run only once, because a
 * second call finds target null and throws. Click listeners are debouncing, so rapid repeated taps
 * are not all delivered to a handler.
 */
package com.telriria.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private LoginFragment target;

  /**
   * These view references exist only so unbind can remove the listeners set on them; the fragment
   * never sees them.
   */
  private View editPasswordView;

  private View btnSignUpView;

  private View showHidePasswordView;

  private View backView;

  private View doLoginView;

  private View forgetPasswordView;

  private View facebookLoginView;

  private View googleLoginView;

  private View appleLoginView;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing from the layout, naming the field or
    // method in the message. A layout edit that drops one of these views therefore fails at bind
    // time rather than later.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    View view;
    // A single lookup serves both the editPassword field and its editor-action listener.
    view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onActionDoneLogin'");
    target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
    editPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes the action id and key event through; the returned boolean decides whether the
        // editor action is consumed.
        return target.onActionDoneLogin(p1, p2);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_sign_up, "field 'btnSignUp' and method 'gotoSignUpOption'");
    target.btnSignUp = Utils.castView(view, R.id.btn_goto_sign_up, "field 'btnSignUp'", TextView.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUpOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowHideNewPassword, "field 'ivShowHideNewPassword' and method 'clickOnShowHideNewPassword'");
    target.ivShowHideNewPassword = Utils.castView(view, R.id.ivShowHideNewPassword, "field 'ivShowHideNewPassword'", ImageView.class);
    showHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowHideNewPassword();
      }
    });
    // Views bound only for a click handler are not assigned to any fragment field, just kept here
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_do_login, "method 'doLogin'");
    doLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_forget_password, "method 'gotoForgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "method 'doLoginFacebook'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_google, "method 'doLoginGoogle'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_apple, "method 'doLoginApple'");
    appleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginApple();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the fields assigned in the constructor; authViewModel and callbackManager are
    // left untouched.
    target.editEmail = null;
    target.editPassword = null;
    target.tvTitle = null;
    target.btnSignUp = null;
    target.ivShowHideNewPassword = null;

    ((TextView) editPasswordView).setOnEditorActionListener(null);
    editPasswordView = null;
    // Each listener is detached before its view reference is dropped, so the views stop calling
    // into the fragment.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    doLoginView.setOnClickListener(null);
    doLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    appleLoginView.setOnClickListener(null);
    appleLoginView = null;
  }
}
