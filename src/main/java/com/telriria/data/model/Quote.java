/*
 * Gson model of a quote, holding its text, author, background color, book id and chapter number.
 */
package com.telriria.data.model;

import com.google.gson.annotations.SerializedName;

public class Quote {
    @SerializedName("quote")
    public String quote;

    @SerializedName("chapterId")
    public int chapterId;

    @SerializedName("author")
    public String author;

    @SerializedName("bgColor")
    public String bgColor;

    @SerializedName("bookId")
    public String bookId;
}
