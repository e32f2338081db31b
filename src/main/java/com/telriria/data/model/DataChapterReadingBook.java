/*
 * One item of the reading screen's list. viewType says whether it shows a chapter, a quote or the
 * last page, and callers set the field that fits that type.
 */
package com.telriria.data.model;

import com.telriria.data.Chapter;

import java.util.List;

public class DataChapterReadingBook {
    /**
     * Three kinds of entry; each kind reads a different one of the fields below.
     */
    public enum ViewType {
        TYPE_CHAPTER, TYPE_QUOTES, TYPE_LAST_PAGE
    }

    private ViewType viewType;
    private Chapter chapter;
    private Quote quote;
    private List<Book> listBookRelated;

    /**
     * A new item counts as a chapter until setViewType changes it.
     */
    public DataChapterReadingBook() {
        viewType = ViewType.TYPE_CHAPTER;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public Quote getQuote() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public List<Book> getListBookRelated() {
        return listBookRelated;
    }

    public void setListBookRelated(List<Book> listBookRelated) {
        this.listBookRelated = listBookRelated;
    }
}
