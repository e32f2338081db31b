/*
 * Constants naming the database file, its schema version, and the book table with its ID and NAME
 * columns.
 */
package com.telriria.core.config;

public class DataSource {

    public static final String DB_NAME = "app-nano.db";

    public static final int DB_VERSION = 1;

    public static final String TB_BOOK = "TB_BOOK";

    public static final String BOOK_COLUMN_ID = "ID";

    public static final String BOOK_COLUMN_NAME = "NAME";

}
