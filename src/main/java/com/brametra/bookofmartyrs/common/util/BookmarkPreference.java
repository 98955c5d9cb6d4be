package com.brametra.bookofmartyrs.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brametra.bookofmartyrs.common.business.SqliteInstallScript;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * custom to bookmark story or devotion
 */
public class BookmarkPreference {

    private static final String PREF_NAME = "bookmark preference";
    private static final String PREF_NAME_DEVO = "bookmark preference devo";
    private static final String BOOKMARK_ID = "bookmark id";
    private static BookmarkPreference mInstance;

    /**
     * declaration singleton to get instance of object
     */
    public static BookmarkPreference getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new BookmarkPreference();
        }

        return mInstance;
    }

    /**
     * toggle bookmark state when user check/uncheck
     *
     * @param id        id of the bookmarked item
     * @param tableName name of table, must be the comments table
     */
    public void toggleBookmark(String id, String tableName) {
        // only bookmarks of the comments table are stored here
        if (tableName == null || !tableName.equals(SqliteInstallScript.TABLE_ENOCH)) {
            // Rejects null and every table except the comments table.
            throw new IllegalArgumentException("You must declare another table name");
        }

        SharedPreferences preferences = CustomApplication.getContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // An empty set is used when no bookmark has been saved yet. The stored set is copied, as
        // SharedPreferences' own set must not be changed.
        Set<String> setIDBookmark = new HashSet<>(preferences.getStringSet(BOOKMARK_ID,
                new HashSet<>()));

        // Toggles the id: an id already present is removed, and a new one is added.
        if (setIDBookmark.contains(id)) {
            setIDBookmark.remove(id);
        } else {
            setIDBookmark.add(id);
        }
        // The key is removed first and then written again, so the changed set is stored as a new
        // value.
        preferences.edit().remove(BOOKMARK_ID).apply();
        preferences.edit().putStringSet(BOOKMARK_ID, setIDBookmark).apply();

    }

    public Set<String> getSetBookmark()
    {
        SharedPreferences preferences = CustomApplication.getContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Returns a copy, so callers can change the result without touching the stored set.
        return new HashSet<>(preferences.getStringSet(BOOKMARK_ID,
                new HashSet<>()));
    }

    public Set<String> getSetBookmarkDevo()
    {
        SharedPreferences preferences = CustomApplication.getContext()
                .getSharedPreferences(PREF_NAME_DEVO, Context.MODE_PRIVATE);

        // Reads a separate preference file under the same key, and returns an empty set when the
        // key is absent.
        return preferences.getStringSet(BOOKMARK_ID, new HashSet<>());
    }

}
