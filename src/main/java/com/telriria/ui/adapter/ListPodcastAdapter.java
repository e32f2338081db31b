/*
 * Shows one card per podcast, made of the podcast image, up to two of its episodes and a
 * listen-more link. onBindViewHolder decides which episode views and whether the link are visible
 * from the size of the podcast's episode list, fills the visible episode views, and forwards
 * listen-more clicks to the listener with the bound position. The list is held by reference and
 * swapped through notifyData, and the context is kept weakly.
 */
package com.telriria.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.data.model.PodcastModel;
import com.telriria.ui.custom.ImagePodcastView;
import com.telriria.ui.custom.ItemEpisodeView;
import com.telriria.utils.Constants;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListPodcastAdapter extends RecyclerView.Adapter<ListPodcastAdapter.ViewHolder> {

    /**
     * Held by reference; notifyData replaces it and redraws every card.
     */
    private List<PodcastModel> listData;
    private WeakReference<Context> weakContext;
    private OnEventControlListener listener;
    private SessionManager sessionManager;
    private BaseActivity baseActivity;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImagePodcast)
        ImagePodcastView itemImagePodcast;
        @BindView(R.id.itemEpisode1)
        ItemEpisodeView itemEpisode1;
        @BindView(R.id.itemEpisode2)
        ItemEpisodeView itemEpisode2;
        @BindView(R.id.tvListenMore)
        TextView tvListenMore;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ListPodcastAdapter(Context context, OnEventControlListener listener, List<PodcastModel> listData, SessionManager sessionManager, BaseActivity baseActivity) {
        this.listData = listData;
        weakContext = new WeakReference<>(context);
        this.listener = listener;
        this.sessionManager = sessionManager;
        this.baseActivity = baseActivity;
    }

    public void notifyData(List<PodcastModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every card uses the same layout, so viewType is not read.
        View view = LayoutInflater.from(weakContext.get()).inflate(R.layout.item_podcast_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PodcastModel item = listData.get(position);
        // The podcast model itself goes to the image view when it has an image; otherwise the
        // default image is shown.
        if (item.getImage() != null) {
            holder.itemImagePodcast.loadData(item, sessionManager, weakContext.get());
        } else {
            holder.itemImagePodcast.loadImageDefault();
        }

        // Null or empty episode lists hide both episode views and the link; a list of one shows
        // only the first view; any longer list shows both.
        if (Utils.isNullOrEmpty(item.getListEpisode())) {
            holder.itemEpisode1.setVisibility(View.GONE);
            holder.itemEpisode2.setVisibility(View.GONE);
            holder.tvListenMore.setVisibility(View.GONE);
        } else {
            if (item.getListEpisode().size() == 1) {
                holder.itemEpisode1.setVisibility(View.VISIBLE);
                holder.itemEpisode2.setVisibility(View.GONE);
                holder.tvListenMore.setVisibility(View.GONE);

                holder.itemEpisode1.setData(listener, baseActivity, weakContext.get(), sessionManager);
                holder.itemEpisode1.loadData(item.getListEpisode().get(0), item);
                // The image is requested only while this episode reports no successful image load.
                if (!item.getListEpisode().get(0).isLoadImageSuccess()) {
                    holder.itemEpisode1.loadImage(item.getListEpisode().get(0));
                }
            } else {
                holder.itemEpisode1.setVisibility(View.VISIBLE);
                holder.itemEpisode2.setVisibility(View.VISIBLE);
                // The link appears only when episodes remain beyond the two shown: a list of 2
                // shows both views without it, a list of 3 shows both views and the link.
                holder.tvListenMore.setVisibility(item.getListEpisode().size() > 2 ? View.VISIBLE : View.GONE);

                holder.itemEpisode1.setData(listener, baseActivity, weakContext.get(), sessionManager);
                holder.itemEpisode1.loadData(item.getListEpisode().get(0), item);
                if (!item.getListEpisode().get(0).isLoadImageSuccess()) {
                    holder.itemEpisode1.loadImage(item.getListEpisode().get(0));
                }

                // Index 1 exists here because this branch is reached only when the size is at
                // least 2.
                holder.itemEpisode2.setData(listener, baseActivity, weakContext.get(), sessionManager);
                holder.itemEpisode2.loadData(item.getListEpisode().get(1), item);
                if (!item.getListEpisode().get(1).isLoadImageSuccess()) {
                    holder.itemEpisode2.loadImage(item.getListEpisode().get(1));
                }
            }
        }

        // The listener is set on every bind, even when the link is hidden, and reports the
        // position captured when this row was bound, with no data object.
        holder.tvListenMore.setOnClickListener(v -> {
            listener.onEvent(Constants.ACTION_CLICK_BUTTON_LISTEN_MORE_PODCAST, null, position);
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


}
