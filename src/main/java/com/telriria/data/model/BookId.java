/*
 * Wraps one public book identifier that starts as an empty string.
 */
package com.telriria.data.model;

public class BookId {
    public String bookId;

    public BookId() {
        bookId = "";
    }
}
