/*
 * Generic envelope whose payload is read from the JSON "data" key.
 */
package com.telriria.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBase<T> {
    @Expose
    @SerializedName("data")
    public T data;
}
