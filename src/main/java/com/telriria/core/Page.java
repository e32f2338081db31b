/*
 * Generic, Serializable page of results that Gson fills from the JSON keys page, perPage, total
 * and result.
 */
package com.telriria.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Page<T> implements Serializable {

    @SerializedName("page")
    public int page;

    @SerializedName("perPage")
    public int perPage;

    @SerializedName("total")
    public int total;

    /**
     * Starts as an empty list, so a Page built without a result value still holds a list rather
     * than null.
     */
    @SerializedName("result")
    public List<T> result = new ArrayList<>();

}
