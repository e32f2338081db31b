/*
 * Connects a ReadingBookFragment to the views of its layout and routes their clicks to the
 * fragment's methods. The constructor looks up each view by id in source, casts it to the field's
 * type, stores it in the fragment, and attaches a debouncing click listener where a method is
 * bound. The clickable views are also kept in this object's own fields, so unbind can later detach
 * their listeners after it clears the fragment's view fields. unbind may run only once per
 * binding.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadingBookFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ReadingBookFragment target;

  /**
   * This field and the other *ClickView fields keep the views that received listeners, so unbind
   * can remove those listeners.
   */
  private View llRootClickView;

  private View btnBackClickView;

  private View ivChangeStyleClickView;

  private View ivListChapterClickView;

  private View ivShareClickView;

  private View btnListeningClickView;

  private View tvTextSizeSmallClickView;

  private View tvTextSizeBigClickView;

  private View ivBgStyle1ClickView;

  private View ivBgStyle2ClickView;

  private View ivBgStyle3ClickView;

  private View ivFavoriteClickView;

  @UiThread
  public ReadingBookFragment_ViewBinding(ReadingBookFragment target, View source) {
    this.target = target;

    target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.seekBarLight, "field 'seekBarLight'", SeekBar.class);
    // Reused for each clickable view: it is looked up once and then both cast into the target
    // field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fr_root, "field 'llRoot' and method 'doNot'");
    target.llRoot = Utils.castView(view, R.id.fr_root, "field 'llRoot'", LinearLayout.class);
    llRootClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps do not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNot();
      }
    });
    // Views that only need to be reachable from the fragment are found and cast in one step, with
    // no listener.
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llStyle = Utils.findRequiredViewAsType(source, R.id.llStyle, "field 'llStyle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChangeStyle, "field 'ivChangeStyle' and method 'showHideChangeStyle'");
    target.ivChangeStyle = Utils.castView(view, R.id.ivChangeStyle, "field 'ivChangeStyle'", ImageView.class);
    ivChangeStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideChangeStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivListChapter, "field 'ivListChapter' and method 'clickOnListChapter'");
    target.ivListChapter = Utils.castView(view, R.id.ivListChapter, "field 'ivListChapter'", ImageView.class);
    ivListChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnListChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'clickOnShareApp'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_listening, "field 'btnListening' and method 'clickOnListening'");
    target.btnListening = Utils.castView(view, R.id.btn_listening, "field 'btnListening'", ImageView.class);
    btnListeningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnListening();
      }
    });
    // v1 is stored as a plain View, so no cast or type check is done.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.viewPagerChapter = Utils.findRequiredViewAsType(source, R.id.viewPagerChapter, "field 'viewPagerChapter'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvTextSizeSmall, "field 'tvTextSizeSmall' and method 'changeTextSizeSmall'");
    target.tvTextSizeSmall = Utils.castView(view, R.id.tvTextSizeSmall, "field 'tvTextSizeSmall'", TextView.class);
    tvTextSizeSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTextSizeSmall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTextSizeBig, "field 'tvTextSizeBig' and method 'changeTextSizeBig'");
    target.tvTextSizeBig = Utils.castView(view, R.id.tvTextSizeBig, "field 'tvTextSizeBig'", TextView.class);
    tvTextSizeBigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTextSizeBig();
      }
    });
    // The three background-style buttons are CircleImageViews, and each calls its own
    // changeBgStyle method.
    view = Utils.findRequiredView(source, R.id.ivBgStyle1, "field 'ivBgStyle1' and method 'changeBgStyle1'");
    target.ivBgStyle1 = Utils.castView(view, R.id.ivBgStyle1, "field 'ivBgStyle1'", CircleImageView.class);
    ivBgStyle1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBgStyle1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBgStyle2, "field 'ivBgStyle2' and method 'changeBgStyle2'");
    target.ivBgStyle2 = Utils.castView(view, R.id.ivBgStyle2, "field 'ivBgStyle2'", CircleImageView.class);
    ivBgStyle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBgStyle2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBgStyle3, "field 'ivBgStyle3' and method 'changeBgStyle3'");
    target.ivBgStyle3 = Utils.castView(view, R.id.ivBgStyle3, "field 'ivBgStyle3'", CircleImageView.class);
    ivBgStyle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBgStyle3();
      }
    });
    // progressReading is bound without a click handler.
    target.progressReading = Utils.findRequiredViewAsType(source, R.id.progressReading, "field 'progressReading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivFavorite, "field 'ivFavorite' and method 'clickOnFavorite'");
    target.ivFavorite = Utils.castView(view, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
    ivFavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnFavorite();
      }
    });
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.ivLight, "field 'ivLight'", ImageView.class);
    target.ivLowerLight = Utils.findRequiredViewAsType(source, R.id.ivLowerLight, "field 'ivLowerLight'", ImageView.class);
    target.llFontSize = Utils.findRequiredViewAsType(source, R.id.llFontSize, "field 'llFontSize'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the remaining steps can still
    // reach the fragment.
    ReadingBookFragment target = this.target;
    // A second call throws instead of failing later on the already nulled click view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views, so the fragment keeps no views after
    // unbinding.
    target.seekBarLight = null;
    target.llRoot = null;
    target.llAction = null;
    target.llStyle = null;
    target.btnBack = null;
    target.ivChangeStyle = null;
    target.ivListChapter = null;
    target.ivShare = null;
    target.btnListening = null;
    target.v1 = null;
    target.viewPagerChapter = null;
    target.tvTextSizeSmall = null;
    target.tvTextSizeBig = null;
    target.ivBgStyle1 = null;
    target.ivBgStyle2 = null;
    target.ivBgStyle3 = null;
    target.progressReading = null;
    target.ivFavorite = null;
    target.ivLight = null;
    target.ivLowerLight = null;
    target.llFontSize = null;

    // Each listener captures the fragment, so detaching it stops the view from keeping the
    // fragment reachable; the stored view reference is then cleared too.
    llRootClickView.setOnClickListener(null);
    llRootClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    ivChangeStyleClickView.setOnClickListener(null);
    ivChangeStyleClickView = null;
    ivListChapterClickView.setOnClickListener(null);
    ivListChapterClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    btnListeningClickView.setOnClickListener(null);
    btnListeningClickView = null;
    tvTextSizeSmallClickView.setOnClickListener(null);
    tvTextSizeSmallClickView = null;
    tvTextSizeBigClickView.setOnClickListener(null);
    tvTextSizeBigClickView = null;
    ivBgStyle1ClickView.setOnClickListener(null);
    ivBgStyle1ClickView = null;
    ivBgStyle2ClickView.setOnClickListener(null);
    ivBgStyle2ClickView = null;
    ivBgStyle3ClickView.setOnClickListener(null);
    ivBgStyle3ClickView = null;
    ivFavoriteClickView.setOnClickListener(null);
    ivFavoriteClickView = null;
  }
}
