/*
 * Binds ListenBookFooterView's progress bar, cover image, play/pause image and two text views, and
 * routes taps on the play/pause image to onClickPlayOrPauseAudio. The one-argument constructor
 * uses the view itself as the search root. Lookups go through ButterKnife's required-view helpers,
 * which throw if an id is absent or its view has another type. unbind clears every bound field and
 * the click listener, and it may run only once.
 */
package com.telriria.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class ListenBookFooterView_ViewBinding implements Unbinder {
  private ListenBookFooterView target;

  private View ivPlayPauseAudioClickView;

  @UiThread
  public ListenBookFooterView_ViewBinding(ListenBookFooterView target) {
    this(target, target);
  }

  @UiThread
  public ListenBookFooterView_ViewBinding(final ListenBookFooterView target, View source) {
    this.target = target;

    View view;
    target.progressBarAudio = Utils.findRequiredViewAsType(source, R.id.progressBarAudio, "field 'progressBarAudio'", ProgressBar.class);
    target.ivBookAudio = Utils.findRequiredViewAsType(source, R.id.ivBookAudio, "field 'ivBookAudio'", ImageView.class);
    // ivPlayPauseAudio is both a bound field and a click target, so it is looked up once and cast
    // separately, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivPlayPauseAudio, "field 'ivPlayPauseAudio' and method 'onClickPlayOrPauseAudio'");
    target.ivPlayPauseAudio = Utils.castView(view, R.id.ivPlayPauseAudio, "field 'ivPlayPauseAudio'", ImageView.class);
    ivPlayPauseAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPauseAudio();
      }
    });
    target.tvReadingStatus = Utils.findRequiredViewAsType(source, R.id.tvReadingStatus, "field 'tvReadingStatus'", TextView.class);
    target.tvBookReading = Utils.findRequiredViewAsType(source, R.id.tvBookReading, "field 'tvBookReading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarAudio = null;
    target.ivBookAudio = null;
    target.ivPlayPauseAudio = null;
    target.tvReadingStatus = null;
    target.tvBookReading = null;

    // Detaching the listener stops the view from calling into the target whose fields were just
    // cleared.
    ivPlayPauseAudioClickView.setOnClickListener(null);
    ivPlayPauseAudioClickView = null;
  }
}
