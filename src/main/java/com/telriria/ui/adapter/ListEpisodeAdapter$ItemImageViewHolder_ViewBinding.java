/*
 * Binds the image row holder's ImagePodcastView to the view found by id in its item view, and
 * nulls it on unbind.
 */
package com.telriria.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriria.R;
import com.telriria.ui.custom.ImagePodcastView;

public class ListEpisodeAdapter$ItemImageViewHolder_ViewBinding implements Unbinder {
  private ListEpisodeAdapter.ItemImageViewHolder target;

  @UiThread
  public ListEpisodeAdapter$ItemImageViewHolder_ViewBinding(
      ListEpisodeAdapter.ItemImageViewHolder target, View source) {
    this.target = target;

    // The lookup checks both presence and type, so an image row layout without this id, or with
    // another view class there, throws when the holder is built.
    target.imagePodcastView = Utils.findRequiredViewAsType(source, R.id.imagePodcastView, "field 'imagePodcastView'", ImagePodcastView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEpisodeAdapter.ItemImageViewHolder target = this.target;
    // A repeated unbind throws rather than clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePodcastView = null;
  }
}
