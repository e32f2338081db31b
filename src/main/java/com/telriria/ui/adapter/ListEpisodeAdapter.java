/*
 * Renders a podcast's detail screen as one flat RecyclerView list in which each row is a podcast
 * image, a text block of title, author and description, or an episode. getItemViewType passes each
 * item's ViewType value to onCreateViewHolder, which inflates the matching layout and holder.
 * onBindViewHolder then picks the same branch from the item's own type and casts the holder to
 * match. The list is held by reference and swapped through notifyData, and the context is kept
 * weakly and read again at every inflate and bind.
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
import com.telriria.data.model.ItemPodcastDetailView;
import com.telriria.ui.custom.ImagePodcastView;
import com.telriria.ui.custom.ItemEpisodeView;
import com.telriria.utils.OnEventControlListener;
import com.telriria.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and both position lookups read whatever list
     * was last passed in; a change made to it elsewhere needs a notify call before rows reflect
     * it.
     */
    private List<ItemPodcastDetailView> listData;
    /**
     * Weak, so this adapter does not keep the context alive; each use calls get() afresh rather
     * than caching the result.
     */
    private WeakReference<Context> weakContext;
    private OnEventControlListener listener;
    private SessionManager sessionManager;
    private BaseActivity baseActivity;

    public class ItemEpisodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemEpisode)
        ItemEpisodeView itemEpisode;

        public ItemEpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imagePodcastView)
        ImagePodcastView imagePodcastView;

        public ItemImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemDetailInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvAuthor)
        TextView tvAuthor;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        public ItemDetailInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ListEpisodeAdapter(Context context, OnEventControlListener listener, List<ItemPodcastDetailView> listData, SessionManager sessionManager, BaseActivity baseActivity) {
        this.listData = listData;
        weakContext = new WeakReference<>(context);
        this.listener = listener;
        this.sessionManager = sessionManager;
        this.baseActivity = baseActivity;
    }

    /**
     * Replaces the list reference and redraws every row, with no diffing between the old and new
     * lists.
     */
    public void notifyData(List<ItemPodcastDetailView> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same enum values that getItemViewType returns are compared here, so each row type
        // gets its own layout and holder class.
        if (ItemPodcastDetailView.ViewType.TYPE_IMAGE.value() == viewType) {
            View view = LayoutInflater.from(weakContext.get()).inflate(R.layout.item_bound_item_image_podcast, parent, false);
            return new ItemImageViewHolder(view);
        } else if ((ItemPodcastDetailView.ViewType.TYPE_DETAIL_INFO.value() == viewType)) {
            View view = LayoutInflater.from(weakContext.get()).inflate(R.layout.item_podcast_detail_info, parent, false);
            return new ItemDetailInfoViewHolder(view);
        }

        // Reached for any viewType that matched neither branch above, so the episode row is the
        // default layout for every other ViewType value.
        View view = LayoutInflater.from(weakContext.get()).inflate(R.layout.item_episode, parent, false);
        return new ItemEpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch below is chosen from the item's own type, which matches the holder's type
        // because getItemViewType reads the same field; the casts depend on that match.
        ItemPodcastDetailView item = listData.get(position);


        if (ItemPodcastDetailView.ViewType.TYPE_IMAGE.value() == item.getViewType().value()) {
            ItemImageViewHolder itemImageViewHolder = (ItemImageViewHolder) holder;
            // With an image present, ImagePodcastView is given the whole podcast model rather than
            // the image object tested here; without one it shows the default image.
            if (item.getImage() != null) {
                itemImageViewHolder.imagePodcastView.loadData(item.getPodcastModel(), sessionManager, weakContext.get());
            } else {
                itemImageViewHolder.imagePodcastView.loadImageDefault();
            }

        } else if (ItemPodcastDetailView.ViewType.TYPE_DETAIL_INFO.value() == item.getViewType().value()) {
            ItemDetailInfoViewHolder itemDetailInfoViewHolder = (ItemDetailInfoViewHolder) holder;
            // A null or empty title, author or description is written as an empty string, which
            // also clears text left over in a recycled holder.
            itemDetailInfoViewHolder.tvTitle.setText(!Utils.isNullOrEmpty(item.getPodcastModel().getTitle()) ? item.getPodcastModel().getTitle() : "");
            itemDetailInfoViewHolder.tvAuthor.setText(!Utils.isNullOrEmpty(item.getPodcastModel().getAuthor()) ? item.getPodcastModel().getAuthor() : "");
            itemDetailInfoViewHolder.tvDescription.setText(!Utils.isNullOrEmpty(item.getPodcastModel().getDescription()) ? item.getPodcastModel().getDescription() : "");

        } else {
            ItemEpisodeViewHolder itemEpisodeViewHolder = (ItemEpisodeViewHolder) holder;

            // setData hands the shared listener, activity, context and session to the episode view
            // before loadData fills it from the episode and its podcast.
            itemEpisodeViewHolder.itemEpisode.setData(listener, baseActivity, weakContext.get(), sessionManager);
            itemEpisodeViewHolder.itemEpisode.loadData(item.getEpisodeModel(), item.getPodcastModel());
            // The image is requested only while the episode model reports no successful image
            // load, so rebinding a row whose image already loaded skips the call.
            if (!item.getEpisodeModel().isLoadImageSuccess()) {
                itemEpisodeViewHolder.itemEpisode.loadImage(item.getEpisodeModel());
            }
        }


    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This int is what RecyclerView uses to pool holders, so rows of one type are only ever
        // recycled into holders created for that same type.
        return listData.get(position).getViewType().value();
    }
}
