/*
 * Wires each view field of an ItemEpisodeView to the child with the matching id inside a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the target
 * itself as the source. Each lookup is required: a missing id or a view of another type makes
 * binding fail, and the quoted string names the field in that error.
 */
package com.telriria.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telriria.R;

public class ItemEpisodeView_ViewBinding implements Unbinder {
    private ItemEpisodeView target;

    @UiThread
    public ItemEpisodeView_ViewBinding(ItemEpisodeView target) {
        this(target, target);
    }

    @UiThread
    public ItemEpisodeView_ViewBinding(ItemEpisodeView target, View source) {
        // The target is kept only so unbind can later clear its fields.
        this.target = target;

        target.cvEpisode = Utils.findRequiredViewAsType(source, R.id.cvEpisode, "field 'cvEpisode'", CardView.class);
        target.ivEpisode = Utils.findRequiredViewAsType(source, R.id.ivEpisode, "field 'ivEpisode'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tvEpisode, "field 'tvEpisode'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.pbTimeListen = Utils.findRequiredViewAsType(source, R.id.pbTimeListen, "field 'pbTimeListen'", LinearProgressIndicator.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemEpisodeView target = this.target;
        // The target reference is nulled on the first call, so a second unbind throws and this
        // binding is single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's view references; its code that touches them
        // afterwards would hit a null pointer.
        target.cvEpisode = null;
        target.ivEpisode = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvEpisode = null;
        target.tvMinute = null;
        target.pbTimeListen = null;
        target.ivDownload = null;
        target.ivPlayPause = null;
    }
}
