/*
 * One row of a podcast detail list, made of a view type plus optional image, podcast and episode
 * payloads. Nothing ties which payload is filled to the view type, so the code that builds rows
 * decides that.
 */
package com.telriria.data.model;

import java.io.Serializable;

public class ItemPodcastDetailView implements Serializable {
    /**
     * Each constant carries an explicit int, which currently equals its ordinal; for example,
     * TYPE_EPISODE gives 2. Reordering the constants would not change value().
     */
    public enum ViewType {
        TYPE_IMAGE(0), TYPE_DETAIL_INFO(1), TYPE_EPISODE(2);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private ViewType viewType;
    private Image image;
    private PodcastModel podcastModel;
    private EpisodeModel episodeModel;

    /**
     * Defaults to TYPE_IMAGE and leaves every payload null.
     */
    public ItemPodcastDetailView() {
        viewType = ViewType.TYPE_IMAGE;
    }

    public ItemPodcastDetailView(ViewType viewType, Image image, PodcastModel podcastModel, EpisodeModel episodeModel) {
        this.viewType = viewType;
        this.image = image;
        this.podcastModel = podcastModel;
        this.episodeModel = episodeModel;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public PodcastModel getPodcastModel() {
        return podcastModel;
    }

    public void setPodcastModel(PodcastModel podcastModel) {
        this.podcastModel = podcastModel;
    }

    public EpisodeModel getEpisodeModel() {
        return episodeModel;
    }

    public void setEpisodeModel(EpisodeModel episodeModel) {
        this.episodeModel = episodeModel;
    }
}
