/*
 * Binds the episode row holder's single ItemEpisodeView to the view found by id in its item view,
 * and nulls it on unbind.
 */
package com.telriria.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.ui.custom.ItemEpisodeView;

public class ListEpisodeAdapter$ItemEpisodeViewHolder_ViewBinding implements Unbinder {
  private ListEpisodeAdapter.ItemEpisodeViewHolder target;

  @UiThread
  public ListEpisodeAdapter$ItemEpisodeViewHolder_ViewBinding(
      ListEpisodeAdapter.ItemEpisodeViewHolder target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view there is not an ItemEpisodeView, so every
    // episode row layout must carry it.
    target.itemEpisode = Utils.findRequiredViewAsType(source, R.id.itemEpisode, "field 'itemEpisode'", ItemEpisodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEpisodeAdapter.ItemEpisodeViewHolder target = this.target;
    // Unbinding twice throws; the target is dropped first so the holder's field is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEpisode = null;
  }
}
