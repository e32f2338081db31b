/*
 * Binds LibraryFragment's views and click handlers to an inflated layout and releases them on
 * unbind. The constructor looks up four views into the target's fields. It also attaches listeners
 * to three more views that call doNot, gotoSignUp and gotoLogin, and keeps those views so unbind
 * can detach them.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  private View fcdRootView;
  private View btnSignUpView;
  private View btnLoginView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the quoted field.
    target.rcvBookLibrary = Utils.findRequiredViewAsType(source, R.id.rcv_book_library, "field 'rcvBookLibrary'", RecyclerView.class);
    target.llListBook = Utils.findRequiredViewAsType(source, R.id.llListBook, "field 'llListBook'", LinearLayout.class);
    target.llEmptyBook = Utils.findRequiredViewAsType(source, R.id.llEmptyBook, "field 'llEmptyBook'", LinearLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'gotoSignUp'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'gotoLogin'");
    btnLoginView = view;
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
    LibraryFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBookLibrary = null;
    target.llListBook = null;
    target.llEmptyBook = null;
    target.llLogin = null;

    // Listeners are removed so the views no longer hold references to the fragment through the
    // anonymous classes.
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
