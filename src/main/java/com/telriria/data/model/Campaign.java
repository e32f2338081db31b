/*
 * Gson model of a campaign, holding its text, styling, link, image, bilingual quotes and
 * timestamps, with a nested set of campaign type codes. Gson fills it through the implicit no-arg
 * constructor, so keys missing from the JSON keep their empty-string and zero defaults.
 */
package com.telriria.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Timestamp;

public class Campaign implements Serializable {
    @SerializedName("selectionKey")
    public String selectionKey = "";
    @SerializedName("description")
    public String description = "";
    @SerializedName("bgColor")
    public String bgColor = "";
    @SerializedName("fontSize")
    public int fontSize = 0;
    @SerializedName("fontKind")
    public String fontKind = "";
    @SerializedName("link")
    public String link = "";

    public Image image;

    @SerializedName("quotesEn")
    public String quotesEn = "";
    @SerializedName("quotesVi")
    public String quotesVi = "";

    @SerializedName("createdAt")
    public Timestamp createdAt;

    @SerializedName("updatedAt")
    public Timestamp updatedAt;

    /**
     * Some code strings differ from the constant names; for example, START_UP_TODAY holds
     * STARTUPS. Compare against the value, not the name.
     */
    public static class Type {
        public static final String TOP_TEN = "TOPTEN";
        public static final String PEACE = "PEACE";
        public static final String NEW_YORK_TIMES = "NEWYORKTIMES";
        public static final String BEST_SELLERS = "BEST_SELLERS";
        public static final String BEST_STORIES = "BEST_STORIES";
        public static final String START_UP_TODAY = "STARTUPS";
    }
}
