/*
 * Binds a SignUpFragment to the views of its inflated layout, using ButterKnife's helpers. The
 * constructor looks up each view by id, throwing if one is absent or of the wrong type. It stores
 * the three text fields, the login link and the two show/hide icons on the fragment, and attaches
 * listeners that forward clicks and the confirm field's editor action to fragment methods. Each
 * view that gets a listener is also kept here, so unbind can detach every listener and then drop
 * the fragment's view fields; unbind may run only once per binding.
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

/**
 * Holds the fragment and every listened-to view between construction and unbind; after unbind all
 * these fields are null.
 */
public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Kept so unbind can remove the editor-action listener; the EditText itself is also stored on
   * the fragment as editPasswordConfirm.
   */
  private View editPasswordConfirmView;

  private View gotoLoginView;

  private View showHideNewPasswordView;

  private View showHideRetypePasswordView;

  private View signUpFacebookView;

  private View signUpGoogleView;

  private View signUpAppleView;

  private View backView;

  private View signUpView;

  private View serviceRulesView;

  /**
   * Must run on the UI thread; source is the root of the fragment's layout, and every id below has
   * to exist in it or construction fails.
   */
  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    View view;
    // The description names both the field and the method so the error raised for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.edit_password_confirm, "field 'editPasswordConfirm' and method 'onActionDoneRegister'");
    // castView checks the found view is an EditText, so a layout change to another widget type
    // fails here rather than at first use.
    target.editPasswordConfirm = Utils.castView(view, R.id.edit_password_confirm, "field 'editPasswordConfirm'", EditText.class);
    editPasswordConfirmView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id and key event go straight to the fragment, and its boolean result is
        // returned unchanged, so true marks the IME action as consumed.
        return target.onActionDoneRegister(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_login, "field 'btnLogin' and method 'gotoLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_goto_login, "field 'btnLogin'", TextView.class);
    gotoLoginView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so gotoLogin cannot fire twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowHideNewPassword, "field 'ivShowHideNewPassword' and method 'clickOnShowHideNewPassword'");
    target.ivShowHideNewPassword = Utils.castView(view, R.id.ivShowHideNewPassword, "field 'ivShowHideNewPassword'", ImageView.class);
    showHideNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowHideNewPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShowHideRetypePassword, "field 'ivShowHideRetypePassword' and method 'clickOnShowHideRetypePassword'");
    target.ivShowHideRetypePassword = Utils.castView(view, R.id.ivShowHideRetypePassword, "field 'ivShowHideRetypePassword'", ImageView.class);
    showHideRetypePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShowHideRetypePassword();
      }
    });
    // The social, back, sign-up and rules buttons are bound only for clicks; the fragment gets no
    // field for them, only the listener reference kept here.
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
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'doSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_rules, "method 'gotoServiceRules'");
    serviceRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoServiceRules();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing listeners on views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the state reads as unbound even if a later step
    // throws.
    this.target = null;

    target.editEmail = null;
    target.editPassword = null;
    target.editPasswordConfirm = null;
    target.btnLogin = null;
    target.ivShowHideNewPassword = null;
    target.ivShowHideRetypePassword = null;

    ((TextView) editPasswordConfirmView).setOnEditorActionListener(null);
    editPasswordConfirmView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    showHideNewPasswordView.setOnClickListener(null);
    showHideNewPasswordView = null;
    showHideRetypePasswordView.setOnClickListener(null);
    showHideRetypePasswordView = null;
    signUpFacebookView.setOnClickListener(null);
    signUpFacebookView = null;
    signUpGoogleView.setOnClickListener(null);
    signUpGoogleView = null;
    signUpAppleView.setOnClickListener(null);
    signUpAppleView = null;
    backView.setOnClickListener(null);
    backView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    serviceRulesView.setOnClickListener(null);
    serviceRulesView = null;
  }
}
