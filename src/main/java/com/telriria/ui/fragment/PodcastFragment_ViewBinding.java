/*
 * Copies view references from an inflated layout into a PodcastFragment, and clears them later.
 * The constructor looks up the RecyclerView and SwipeRefreshLayout by id and fails if either is
 * missing or has another type. unbind nulls both fields and can run only once per binding.
 */
package com.telriria.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;

public class PodcastFragment_ViewBinding implements Unbinder {
  private PodcastFragment target;

  @UiThread
  public PodcastFragment_ViewBinding(PodcastFragment target, View source) {
    this.target = target;

    target.rvPodcast = Utils.findRequiredViewAsType(source, R.id.rvPodcast, "field 'rvPodcast'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodcastFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPodcast = null;
    target.swipeRefreshLayout = null;
  }
}
