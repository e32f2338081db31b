/*
 * Binds the podcast card holder's image view, two episode views and listen-more text to views
 * found by id in the card, and nulls all four on unbind.
 */
package com.telriria.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.ui.custom.ImagePodcastView;
import com.telriria.ui.custom.ItemEpisodeView;

public class ListPodcastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListPodcastAdapter.ViewHolder target;

  @UiThread
  public ListPodcastAdapter$ViewHolder_ViewBinding(ListPodcastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup checks presence and type, so the card layout must hold all four ids with these
    // view classes or the holder's construction throws.
    target.itemImagePodcast = Utils.findRequiredViewAsType(source, R.id.itemImagePodcast, "field 'itemImagePodcast'", ImagePodcastView.class);
    target.itemEpisode1 = Utils.findRequiredViewAsType(source, R.id.itemEpisode1, "field 'itemEpisode1'", ItemEpisodeView.class);
    target.itemEpisode2 = Utils.findRequiredViewAsType(source, R.id.itemEpisode2, "field 'itemEpisode2'", ItemEpisodeView.class);
    target.tvListenMore = Utils.findRequiredViewAsType(source, R.id.tvListenMore, "field 'tvListenMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPodcastAdapter.ViewHolder target = this.target;
    // A second unbind throws; the target is cleared before its fields so they are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImagePodcast = null;
    target.itemEpisode1 = null;
    target.itemEpisode2 = null;
    target.tvListenMore = null;
  }
}
