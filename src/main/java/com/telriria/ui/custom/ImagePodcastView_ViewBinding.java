/*
 * Sets ImagePodcastView's ivPodcast field from the view hierarchy and clears it again on unbind.
 */
package com.telriria.ui.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class ImagePodcastView_ViewBinding implements Unbinder {
  private ImagePodcastView target;

  @UiThread
  public ImagePodcastView_ViewBinding(ImagePodcastView target) {
    // The view is its own root, so it serves as both target and lookup source.
    this(target, target);
  }

  @UiThread
  public ImagePodcastView_ViewBinding(ImagePodcastView target, View source) {
    this.target = target;

    // The lookup throws if R.id.ivPodcast is missing from the source or is not an ImageView, so
    // the layout must contain it.
    target.ivPodcast = Utils.findRequiredViewAsType(source, R.id.ivPodcast, "field 'ivPodcast'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePodcastView target = this.target;
    // Because target is nulled before the field is cleared, a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPodcast = null;
  }
}
