/*
 * Opens the app's SQLite database under a fixed file name and version, and creates six tables when
 * the database is first created. getInstance hands out one shared helper that is created lazily.
 * The public constructor and provideDbHelper create further helpers over the same file. The
 * upgrade and downgrade hooks are empty, so the schema comes only from the CREATE TABLE IF NOT
 * EXISTS statements run in onCreate.
 */
package com.telriria.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class SQLiteDBHelper extends SQLiteOpenHelper {
     private static final String DATABASE_NAME = "TelriRia.db";
     /**
      * This version is passed to SQLiteOpenHelper by every constructor call. onCreate runs only
      * while the database has no stored version yet.
      */
     private static int DATABASE_VERSION = 1;
     /**
      * Holds the shared helper that getInstance creates on its first call.
      */
     private static volatile SQLiteDBHelper instance;

     // The name and version arguments are ignored; the fixed database name and version are always used.
     public SQLiteDBHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
          super(context, DATABASE_NAME, factory, DATABASE_VERSION);
     }
     /**
      * Builds the helper with the first context passed in and returns that same object on later
      * calls. Context arguments on those later calls are ignored.
      */
     public static SQLiteDBHelper getInstance(Context context) {
          if (instance == null) {
               instance = new SQLiteDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
          }
          return instance;
     }
     
     /**
      * Instance method that creates a separate helper on every call. The constructor ignores the
      * null name and the version 1, so this helper opens the same database file.
      */
     public SQLiteDBHelper provideDbHelper(Context appContext) {
          return new SQLiteDBHelper(appContext, null, null,1);
     }
     
     private static final String CREATE_TABLE_IMAGE = "CREATE TABLE IF NOT EXISTS 'Image' ('id' TEXT NOT NULL, 'imageName' TEXT, 'imagePath' TEXT, 'imageType' TEXT, 'version' INTEGER, 'createdAt' INTEGER, 'updatedAt' INTEGER, PRIMARY KEY('id'))";
     private static final String CREATE_TABLE_AUDIO = "CREATE TABLE IF NOT EXISTS 'Audio' ('id' TEXT NOT NULL, 'duration' INTEGER, PRIMARY KEY('id'))";
     /**
      * Keyed by bookId, so the table holds at most one quote row per book even though chapterId is
      * also stored.
      */
     private static final String CREATE_TABLE_QUOTES = "CREATE TABLE IF NOT EXISTS 'Quote' ('bookId' TEXT NOT NULL, 'chapterId' INTEGER, 'quote' TEXT, 'author' TEXT, 'bgColor' TEXT, PRIMARY KEY('bookId'))";
     
     /**
      * imageId and audioId are text columns that hold values of the Image and Audio id keys. No
      * foreign key constraint is declared.
      */
     private static final String CREATE_TABLE_BOOK = "CREATE TABLE IF NOT EXISTS 'Book' (" +
             "'id' TEXT NOT NULL," +
             " 'title' TEXT," +
             " 'subtitle' TEXT," +
             " 'originTitle' TEXT," +
             " 'quote' TEXT," +
             " 'preview' TEXT," +
             " 'author' TEXT," +
             " 'year' TEXT," +
             " 'isPublish' INTEGER," +
             " 'bgColor' TEXT," +
             " 'chapterTotal' INTEGER," +
             " 'duration' INTEGER," +
             " 'createdAt' INTEGER," +
             " 'publishDate' INTEGER," +
             " 'imageId' TEXT," +
             " 'audioId' TEXT," +
             " 'bookCategoriesId' TEXT," +
             " 'isFavorite' INTEGER," +
             " 'isBookmark' INTEGER," +
             " 'currentChapter' INTEGER," +
             " PRIMARY KEY('id'))";
     private static final String CREATE_TABLE_BOOK_CATEGORY = "CREATE TABLE IF NOT EXISTS 'BookCategory' ('categoryId' INTEGER NOT NULL, 'isPrimary' INTEGER, 'nameEn' TEXT, 'nameVi' TEXT, PRIMARY KEY('categoryId'))";
     /**
      * Keyed by selectionKey, so each campaign row is unique by that key.
      */
     private static final String CREATE_TABLE_CAMPAIGN = "CREATE TABLE IF NOT EXISTS 'Campaign' (" +
             "'selectionKey' TEXT NOT NULL," +
             " 'description' TEXT," +
             " 'quotesEn' TEXT," +
             " 'quotesVi' TEXT," +
             " 'bgColor' TEXT," +
             " 'fontSize' INTEGER," +
             " 'fontKind' TEXT," +
             " 'link' TEXT," +
             " 'isPublish' INTEGER," +
             " 'createdAt' INTEGER," +
             " 'updatedAt' INTEGER," +
             " 'imageId' TEXT," +
             " PRIMARY KEY('selectionKey'))";
     
     
     
     /**
      * SQLiteOpenHelper calls this once when the database is first created. IF NOT EXISTS lets
      * each statement run without failing if a table is already there.
      */
     @Override
     public void onCreate(SQLiteDatabase db) {
          db.execSQL(CREATE_TABLE_IMAGE);
          
          db.execSQL(CREATE_TABLE_AUDIO);
          db.execSQL(CREATE_TABLE_QUOTES);
          db.execSQL(CREATE_TABLE_BOOK);
          db.execSQL(CREATE_TABLE_BOOK_CATEGORY);
          db.execSQL(CREATE_TABLE_CAMPAIGN);

      }
     
     /**
      * Stores version 2 while DATABASE_VERSION stays 1. The next helper that opens the database
      * therefore sees a downgrade from 2 to 1, which ends up in onDowngrade and changes nothing.
      */
     public void updateDbVersion2(){
          this.getWritableDatabase().setVersion(2);
     }
     /**
      * Left empty, so no migration runs if the stored version is lower than DATABASE_VERSION.
      */
     @Override
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
     
     }
     /**
      * This override replaces SQLiteOpenHelper's default downgrade behaviour, which throws, so a
      * stored version above 1 still opens without any changes.
      */
     @Override
     public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
     
     }
}
