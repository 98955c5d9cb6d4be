/*
 * Opens the app's SQLite database through one shared helper and builds its contents the first time
 * the database file is made. getInstance creates the helper lazily and keeps only the application
 * context, so no activity passed in is held by the static field. Android calls onCreate only when
 * the database does not exist yet; it runs the three CREATE TABLE statements before insertRows,
 * because the inserts need the tables. onUpgrade is empty, so raising the version leaves existing
 * tables and rows as they are.
 */
package com.brametra.bookofmartyrs.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The one open helper of the app's database. The first open creates the three tables and fills
 * them from assets/data.json, where each table lists its columns and then its rows.
 */
public class SqliteConnectionManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "stories_bible.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DATA_FILE = "data.json";
    private static SqliteConnectionManager sInstance;
    private final Context mContext;

    /**
     * Synchronized so two threads calling it first at the same moment cannot build two helpers;
     * later calls return the same instance whatever context they pass.
     */
    public static synchronized SqliteConnectionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SqliteConnectionManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private SqliteConnectionManager(Context context) {
        // The stored schema version is compared with this one to choose between onCreate and
        // onUpgrade; a null cursor factory means the default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SqliteInstallScript.TABLE_BOOK + " (_id INTEGER PRIMARY KEY, title TEXT, "
                + "num INTEGER, category TEXT, mode INTEGER, ic_bible_name TEXT)");
        db.execSQL("CREATE TABLE " + SqliteInstallScript.TABLE_CONTENT + " (_id INTEGER PRIMARY KEY, "
                + "chapter_id INTEGER, chapter_num INTEGER, text TEXT, position INTEGER)");
        db.execSQL("CREATE TABLE " + SqliteInstallScript.TABLE_ENOCH + " (_id INTEGER PRIMARY KEY, "
                + "chapter_id INTEGER, title TEXT, text TEXT, fav TEXT)");
        // The reader closes the asset stream even when parsing throws. An exception leaving
        // onCreate makes SQLiteOpenHelper abandon its transaction and not record the version, so
        // creation runs again on the next open.
        try (Reader reader = new InputStreamReader(mContext.getAssets().open(DATA_FILE), "UTF-8")) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            insertRows(db, SqliteInstallScript.TABLE_BOOK, data.getAsJsonObject(SqliteInstallScript.TABLE_BOOK));
            insertRows(db, SqliteInstallScript.TABLE_CONTENT, data.getAsJsonObject(SqliteInstallScript.TABLE_CONTENT));
            insertRows(db, SqliteInstallScript.TABLE_ENOCH, data.getAsJsonObject(SqliteInstallScript.TABLE_ENOCH));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    /**
     * Pairs the i-th value of each row array with the i-th column name; for example, columns
     * ["_id","title"] and the row [3,"Acts"] give _id=3 and title="Acts". A row with fewer values
     * than columns throws, and extra values are ignored.
     */
    private void insertRows(SQLiteDatabase db, String table, JsonObject tableData) {
        JsonArray columns = tableData.getAsJsonArray("columns");
        for (JsonElement row : tableData.getAsJsonArray("rows")) {
            JsonArray values = row.getAsJsonArray();
            ContentValues cv = new ContentValues();
            for (int i = 0; i < columns.size(); i++) {
                String column = columns.get(i).getAsString();
                JsonElement value = values.get(i);
                // A JSON null becomes SQL NULL in that column.
                if (value.isJsonNull()) {
                    cv.putNull(column);
                } else if (value.getAsJsonPrimitive().isNumber()) {
                    cv.put(column, value.getAsLong());
                } else {
                    cv.put(column, value.getAsString());
                }
            }
            // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing, so
            // loading continues with the next row.
            db.insert(table, null, cv);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
