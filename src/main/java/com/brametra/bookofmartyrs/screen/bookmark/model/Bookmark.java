/*
 * Holds the TreeMap of BookmarkAndNotes entries keyed by string. Iteration follows natural String
 * order, so key "10" comes before "2".
 */
package com.brametra.bookofmartyrs.screen.bookmark.model;

import java.util.TreeMap;

public class Bookmark {
    private TreeMap<String, BookmarkAndNotes> mHashmapBookmark;

    public Bookmark(TreeMap<String, BookmarkAndNotes> mHashmapBookmark) {
        // The map is stored as passed, not copied.
        this.mHashmapBookmark = mHashmapBookmark;
    }

    public TreeMap<String, BookmarkAndNotes> getmHashmapBookmark() {
        return mHashmapBookmark;
    }

    public void setmHashmapBookmark(TreeMap<String, BookmarkAndNotes> mHashmapBookmark) {
        this.mHashmapBookmark = mHashmapBookmark;
    }
}
