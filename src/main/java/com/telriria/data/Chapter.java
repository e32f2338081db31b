/*
 * Mutable holder for one chapter's data. Every field starts with a non-null default except quotes,
 * which starts as null.
 */
package com.telriria.data;

import com.telriria.data.model.Quote;

public class Chapter {
     public Integer chapterId = 0;
     public String bookId = "";
     public String chapterTitle = "";
     public String chapterContent = "";
     public int duration = 0;
     public Quote quotes = null;
     public boolean isChapterSpecial = false;
     public int totalQuotes = 0;
}
