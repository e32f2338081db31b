/*
 * Connects a CampaignDetailFragment to the views under a source view. The constructor finds five
 * views by id and stores them in the fragment's fields. It then attaches debounced click listeners
 * to the root and back views, which call doNot and onBack. Those two views are also kept here so
 * unbind can detach their listeners. unbind nulls every reference, and a second call throws.
 */
package com.telriria.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telriria.R;

public class CampaignDetailFragment_ViewBinding implements Unbinder {
  private CampaignDetailFragment target;

  private View fcdRootView;

  private View btnBackView;

  @UiThread
  public CampaignDetailFragment_ViewBinding(final CampaignDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted
    // description appears in that exception's message.
    target.rcvBookCampaign = Utils.findRequiredViewAsType(source, R.id.rcv_book_campaign, "field 'rcvBookCampaign'", RecyclerView.class);
    target.tvCampaignTitle = Utils.findRequiredViewAsType(source, R.id.tv_campaign_title, "field 'tvCampaignTitle'", TextView.class);
    target.tvQuotes = Utils.findRequiredViewAsType(source, R.id.tvQuotes, "field 'tvQuotes'", TextView.class);
    target.arlHeader = Utils.findRequiredView(source, R.id.arl_header, "field 'arlHeader'");
    target.ivCampaign = Utils.findRequiredViewAsType(source, R.id.ivCampaign, "field 'ivCampaign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fcd_root, "method 'doNot'");
    fcdRootView = view;
    // The listener captures the final target parameter, not the field, so clicks still reach the
    // fragment even though unbind nulls the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the method keep using it, while any
    // later call finds null and throws.
    CampaignDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBookCampaign = null;
    target.tvCampaignTitle = null;
    target.tvQuotes = null;
    target.arlHeader = null;
    target.ivCampaign = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view
    // stops keeping it reachable.
    fcdRootView.setOnClickListener(null);
    fcdRootView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
