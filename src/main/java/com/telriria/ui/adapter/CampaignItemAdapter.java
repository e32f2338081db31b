/*
 * Binds Campaign rows: a full-size image over the campaign's background color, plus its
 * description and quote. Images follow a cache-or-download path: they are stored per selection key
 * and painted only if the row still shows that campaign. Row taps go to the ClickItemAdapter set
 * with setClickItemAdapter.
 */
package com.telriria.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.telriria.R;
import com.telriria.core.SessionManager;
import com.telriria.core.ui.BaseActivity;
import com.telriria.core.ui.adapter.ClickItemAdapter;
import com.telriria.data.model.Campaign;
import com.telriria.di.module.NetworkModule;
import com.telriria.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CampaignItemAdapter extends RecyclerView.Adapter<CampaignItemAdapter.ViewHolder> {

    private final BaseActivity activity;
    private final SessionManager sessionManager;
    /**
     * Owned by the adapter. changeData copies into it, so later changes to the caller's list are
     * not seen until changeData is called again.
     */
    private final List<Campaign> campaigns = new ArrayList<>();
    /**
     * Has to be set before the first tap, since the row click handler calls it directly.
     */
    private ClickItemAdapter<Campaign> clickItemAdapter;

    public CampaignItemAdapter(BaseActivity activity, SessionManager sessionManager) {
        this.activity = activity;
        this.sessionManager = sessionManager;
    }

    public void setClickItemAdapter(ClickItemAdapter<Campaign> clickItemAdapter) {
        this.clickItemAdapter = clickItemAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_campaign, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Campaign campaign = campaigns.get(position);
        // a recycled row drops the previous item's tint and image; a late download paints only the item the row still shows
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.ivCampaign.setImageDrawable(null);
        holder.ivCampaign.setTag(campaign);
        if (!Utils.isNullOrEmpty(campaign.bgColor)) {
            // The color is used as given, with no alpha added, and fills the whole row. parseColor
            // accepts forms such as "#RRGGBB" or "#AARRGGBB".
            holder.itemView.setBackgroundColor(Color.parseColor(campaign.bgColor));
        }
        if (campaign.image != null) {
            String url = NetworkModule.providerUrlBase() + "image/" + campaign.image.getId();
            // Files are grouped under the selection key, not the campaign id. Campaigns sharing a
            // key share a folder, and the image id and version in the name, such as
            // 12_full_v3.jpg, keep their files apart.
            String dirPath = activity.getFilesDir().getPath() + "/images/" + campaign.selectionKey + "/";
            String fileName = campaign.image.getId() + "_full_v" + campaign.image.getVersion() + "." + campaign.image.getImageType();
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
                holder.ivCampaign.setAnimation(animation);
                holder.ivCampaign.setImageBitmap(imageBitmap);
            } else {
                // No cached file, so the full image is fetched with the session's token and device
                // id.
                AndroidNetworking.download(url, dirPath, fileName)
                        .setTag("downloadImage_" + fileName)
                        .setPriority(Priority.MEDIUM)
                        .addHeaders("Authorization", "Bearer " + sessionManager.accessToken)
                        .addHeaders("device_uid", sessionManager.deviceId)
                        .build()
                        .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {

                        })
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // Identity check against the Campaign bound when the request
                                // started. A row rebound meanwhile keeps its new content, and the
                                // file waits on disk for the next bind.
                                if (holder.ivCampaign.getTag() != campaign) return;
                                File file = new File(dirPath + fileName);
                                if (file.exists()) {
                                    Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadein);
                                    holder.ivCampaign.setAnimation(animation);
                                    holder.ivCampaign.setImageBitmap(imageBitmap);
                                }
                            }

                            // A failure writes no file, so the row keeps only its background
                            // color, and the next bind retries the download.
                            @Override
                            public void onError(ANError error) {

                            }
                        });
            }
        }
        // Null or empty text is shown as an empty string, which clears whatever a recycled row
        // held.
        holder.tvCampaignTitle.setText(Utils.isNullOrEmpty(campaign.description) ? "" : campaign.description);
        holder.tvQuotes.setText(Utils.isNullOrEmpty(campaign.quotesEn) ? "" : campaign.quotesEn);
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    public void changeData(List<Campaign> newCampaigns) {
        campaigns.clear();
        campaigns.addAll(newCampaigns);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCampaign;
        TextView tvCampaignTitle;
        TextView tvQuotes;

        ViewHolder(View itemView) {
            super(itemView);
            ivCampaign = itemView.findViewById(R.id.ivCampaign);
            tvCampaignTitle = itemView.findViewById(R.id.tv_campaign_title);
            tvQuotes = itemView.findViewById(R.id.tvQuotes);
            itemView.setOnClickListener(view -> {
                // NO_POSITION means the row is leaving or not yet laid out, and campaigns.get
                // would throw on it.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                clickItemAdapter.onClickItem(campaigns.get(getAdapterPosition()), view);
            });
        }
    }
}
