/*
 * Copies views from an OverViewBookFragment layout into the fragment's fields and routes taps on
 * ten views to fragment methods. The constructor does all the binding, and unbind undoes it. Each
 * lookup is made under source by id. A missing id, or a view of the wrong class, throws an
 * exception whose message includes the quoted field or method description. Every view that gets a
 * click listener is also kept in a private field, so that unbind can detach the listener later.
 * unbind may run only once: the constructor sets target, and unbind clears it.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.widget.AspectRatioImageView;
import com.telriria.widget.ListenBookFooterView;

public class OverViewBookFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. A null value means the bindings were already cleared, and
   * unbind then throws.
   */
  private OverViewBookFragment target;

  /**
   * One reference for each view that received a click listener. These are kept only so unbind can
   * remove the listeners. Views bound as fields without a click handler need no entry here.
   */
  private View bookMarkView;
  private View favoriteView;
  private View buyPremiumView;
  private View listeningView;
  private View free3DaysView;
  private View fcdRootView;
  private View ctlRootView;
  private View btnBackView;
  private View btnReadingView;
  private View ctlSignUpView;

  @UiThread
  public OverViewBookFragment_ViewBinding(final OverViewBookFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each view is found, optionally cast into a fragment
    // field, stored in its private reference, and then given a listener.
    View view;
    target.tvBookCategories = Utils.findRequiredViewAsType(source, R.id.tv_book_categories, "field 'tvBookCategories'", TextView.class);
    target.tvBookDuration = Utils.findRequiredViewAsType(source, R.id.tv_book_duration, "field 'tvBookDuration'", TextView.class);
    target.tvBookShortDescription = Utils.findRequiredViewAsType(source, R.id.tv_book_short_description, "field 'tvBookShortDescription'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tvOrigin, "field 'tvOrigin'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookPreview = Utils.findRequiredViewAsType(source, R.id.tv_book_preview, "field 'tvBookPreview'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", AspectRatioImageView.class);
    // A view that is both a field and a click target is first fetched untyped. The same View
    // object can then be stored for unbinding, while castView checks its class before it is
    // assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.img_book_mark, "field 'imgBookMark' and method 'clickOnBookmark'");
    target.imgBookMark = Utils.castView(view, R.id.img_book_mark, "field 'imgBookMark'", ImageView.class);
    bookMarkView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // calls clickOnBookmark only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'clickOnFavorite'");
    target.imgFavorite = Utils.castView(view, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnFavorite();
      }
    });
    // These audio and reading-status widgets are plain field bindings with no click handler
    // attached here.
    target.progressBarAudio = Utils.findRequiredViewAsType(source, R.id.progressBarAudio, "field 'progressBarAudio'", ProgressBar.class);
    target.ivBookAudio = Utils.findRequiredViewAsType(source, R.id.ivBookAudio, "field 'ivBookAudio'", ImageView.class);
    target.ivPlayPauseAudio = Utils.findRequiredViewAsType(source, R.id.ivPlayPauseAudio, "field 'ivPlayPauseAudio'", ImageView.class);
    target.tvReadingStatus = Utils.findRequiredViewAsType(source, R.id.tvReadingStatus, "field 'tvReadingStatus'", TextView.class);
    target.tvBookReading = Utils.findRequiredViewAsType(source, R.id.tvBookReading, "field 'tvBookReading'", TextView.class);
    target.listenBookFooterView = Utils.findRequiredViewAsType(source, R.id.listenBookFooterView, "field 'listenBookFooterView'", ListenBookFooterView.class);
    view = Utils.findRequiredView(source, R.id.llBuyPremium, "field 'llBuyPremium' and method 'clickOnBuyPremium'");
    target.llBuyPremium = Utils.castView(view, R.id.llBuyPremium, "field 'llBuyPremium'", LinearLayout.class);
    buyPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBuyPremium();
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_listening, "field 'btnListening' and method 'clickOnListening'");
    target.btnListening = Utils.castView(view, R.id.btn_listening, "field 'btnListening'", LinearLayout.class);
    listeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnListening();
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    // The click on llFree3Days goes to openSalePush, a method whose name differs from the view's.
    view = Utils.findRequiredView(source, R.id.llFree3Days, "field 'llFree3Days' and method 'openSalePush'");
    target.llFree3Days = Utils.castView(view, R.id.llFree3Days, "field 'llFree3Days'", LinearLayout.class);
    free3DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSalePush();
      }
    });
    target.tvPackagePremium = Utils.findRequiredViewAsType(source, R.id.tvPackagePremium, "field 'tvPackagePremium'", TextView.class);
    // fcd_root and ctlRoot are bound only for clicks and have no field, and both call doNot.
    // Setting a listener also makes a view clickable, so taps on these containers stop at them
    // instead of reaching views behind them.
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlRoot, "method 'doNot'");
    ctlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    // btn_back, btn_reading and ctlSignUp also have no field; their listeners are their only tie
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reading, "method 'gotoReadingBook'");
    btnReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoReadingBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlSignUp, "method 'gotoSignUp'");
    ctlSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets this.target be nulled before any fields are cleared. A second call
    // then fails the null check instead of clearing again.
    OverViewBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field means the fragment no longer holds views from the layout it was
    // bound to.
    target.tvBookCategories = null;
    target.tvBookDuration = null;
    target.tvBookShortDescription = null;
    target.tvBookTitle = null;
    target.tvOrigin = null;
    target.tvBookAuthor = null;
    target.tvBookPreview = null;
    target.imgBook = null;
    target.imgBookMark = null;
    target.imgFavorite = null;
    target.progressBarAudio = null;
    target.ivBookAudio = null;
    target.ivPlayPauseAudio = null;
    target.tvReadingStatus = null;
    target.tvBookReading = null;
    target.listenBookFooterView = null;
    target.llBuyPremium = null;
    target.llAction = null;
    target.btnListening = null;
    target.llLogin = null;
    target.llFree3Days = null;
    target.tvPackagePremium = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target. These ten fields are non-null here, since the constructor either assigned
    // all of them or threw before finishing.
    bookMarkView.setOnClickListener(null);
    bookMarkView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    buyPremiumView.setOnClickListener(null);
    buyPremiumView = null;
    listeningView.setOnClickListener(null);
    listeningView = null;
    free3DaysView.setOnClickListener(null);
    free3DaysView = null;
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    ctlRootView.setOnClickListener(null);
    ctlRootView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnReadingView.setOnClickListener(null);
    btnReadingView = null;
    ctlSignUpView.setOnClickListener(null);
    ctlSignUpView = null;
  }
}
