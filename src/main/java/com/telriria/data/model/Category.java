/*
 * Bilingual category model read by Gson, with a copy method that returns a separate instance
 * holding the same values.
 */
package com.telriria.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("nameEn")
    public String nameEn;

    @SerializedName("nameVi")
    public String nameVi;

    @SerializedName("quotesEn")
    public String quotesEn;

    @SerializedName("quotesVi")
    public String quotesVi;

    @SerializedName("isPrimary")
    public Boolean isPrimary;

    /**
     * The strings start empty, so a missing key leaves them non-null. isPrimary is not set here
     * and stays null until assigned.
     */
    public Category() {
        this.id = 0;
        this.nameEn = "";
        this.nameVi = "";
        this.quotesEn = "";
        this.quotesVi = "";
    }

    /**
     * Builds the copy through the no-arg constructor instead of Object.clone, so the class does
     * not need Cloneable. Any field added later must also be copied here.
     */
    @Override
    public Category clone() {
        Category cateClone = new Category();
        cateClone.id = this.id;
        cateClone.nameEn = this.nameEn;
        cateClone.nameVi = this.nameVi;
        cateClone.quotesEn = this.quotesEn;
        cateClone.quotesVi = this.quotesVi;
        cateClone.isPrimary = this.isPrimary;
        return cateClone;
    }
}
