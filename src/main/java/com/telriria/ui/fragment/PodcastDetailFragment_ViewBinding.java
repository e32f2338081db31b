/*
 * Looks up rvEpisode in the fragment's layout and assigns it to PodcastDetailFragment, throwing if
 * the id is missing or the view is not a RecyclerView. unbind clears the field and throws
 * IllegalStateException if it is called a second time.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class PodcastDetailFragment_ViewBinding implements Unbinder {
  private PodcastDetailFragment target;

  @UiThread
  public PodcastDetailFragment_ViewBinding(PodcastDetailFragment target, View source) {
    this.target = target;

    target.rvEpisode = Utils.findRequiredViewAsType(source, R.id.rvEpisode, "field 'rvEpisode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEpisode = null;
  }
}
