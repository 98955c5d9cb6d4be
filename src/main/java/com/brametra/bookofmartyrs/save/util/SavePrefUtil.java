/*
 * Keeps the reader's progress and a few app flags in SharedPreferences, turning model objects into
 * JSON with Gson on write and back on read. Four preference files are used: one holds saved books
 * keyed by id, the bookmark map, the last home chapter and a read flag; an Enoch file holds the
 * Enoch book, its last chapter and its own read flag; two more hold the popup toggle and the
 * operation counter. Each method fetches the preferences afresh through CustomApplication's
 * context, so the singleton carries no state. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.brametra.bookofmartyrs.save.util;

import android.content.Context;

import com.google.gson.Gson;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.screen.bookmark.model.Bookmark;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;

import java.util.TreeMap;

public class SavePrefUtil {
    private static SavePrefUtil mSavePref;
    private static final String PREF_FILE_NAME = "save user reading info";
    private static final String PREF_FILE_NAME_ENOCH = "save user reading enoch info";
    private static final String PREF_FILE_SHOW_POPUP = "show popup";
    private static final String PREF_SHOW_POPUP = "is show popup";
    private static final String PREF_FILE_OPERATION = "file contains number of operation of the app";
    private static final String PREF_OPERATION = "number of operation of the app";
    private static final String PREF_LAST_READING_NAME = "last reading";
    private static final String PREF_ENOCH_BOOK = "enoch book";
    private static final String PREF_BOOKMARK = "bookmark";
    private static final String PREF_READING_ANYTHING = "is read anything";

    /**
     * Created on the first call and reused afterwards.
     */
    public static SavePrefUtil getInstance() {
        if (mSavePref == null) mSavePref = new SavePrefUtil();
        return mSavePref;
    }

    // BEGIN popup
    public boolean isShowPopupSuggest() {
        // Alternates on every call. The flag starts false, so the first call stores and returns
        // true, the second stores and returns false, and so on.
        boolean isShowPopup = CustomApplication.getContext().getSharedPreferences(PREF_FILE_SHOW_POPUP, Context.MODE_PRIVATE).getBoolean(PREF_SHOW_POPUP, false);
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_SHOW_POPUP, Context.MODE_PRIVATE).edit().putBoolean(PREF_SHOW_POPUP, !isShowPopup).apply();
        return !isShowPopup;
    }

    public boolean isDivisible20() {
        // The counter defaults to 1 when nothing is stored. A value not divisible by 20 is stored
        // plus one and false is returned; reading 20 resets it to 1 and returns true. From a fresh
        // install the 20th call returns true, then the cycle repeats, unless the counter is also
        // incremented or reset elsewhere.
        int count = CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).getInt(PREF_OPERATION, 1);
        if ((count % 20) == 0) {
            resetNumberOfOperation();
            return true;
        } else {
            incrementNumberOfOperation();
            return false;
        }
    }

    public void incrementNumberOfOperation() {
        int count = CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).getInt(PREF_OPERATION, 1);
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).edit().putInt(PREF_OPERATION, ++count).apply();
    }

    public void resetNumberOfOperation() {
        // Matches the default used by the getters, so a reset counter acts like a fresh one in
        // isDivisible20.
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_OPERATION, Context.MODE_PRIVATE).edit().putInt(PREF_OPERATION, 1).apply();
    }

    // BEGIN Book
    public Book getBookSaved(String bookId) {
        // Returns null when nothing was saved under this id.
        String jsonSavedInfo = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(bookId, null);
        return (jsonSavedInfo != null) ? new Gson().fromJson(jsonSavedInfo, Book.class) : null;
    }
    /**
     * The bookId is used directly as the key in the file that also holds "bookmark", "last
     * reading" and "is read anything", so an id equal to one of these would share that entry.
     */
    public void setBookSaved(String bookId, Book book) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(bookId, new Gson().toJson(book)).apply();
    }

    // BEGIN Bookmark and Notes
    public void putBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        // The whole map is loaded, changed and written back as one JSON string. An entry with the
        // same book, chapter and verse is replaced, so each verse holds at most one
        // BookmarkAndNotes.
        Bookmark bookmark = getHashmapBookmarkAndNotes();
        String key = generateKey(bookmarkAndNotes.getBookName(), bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum());
        bookmark.getmHashmapBookmark().put(key, bookmarkAndNotes);
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_BOOKMARK, new Gson().toJson(bookmark)).apply();
    }
    public void deleteBookmarkNote(BookmarkAndNotes bookmarkAndNotes) {
        Bookmark bookmark = getHashmapBookmarkAndNotes();
        String key = generateKey(bookmarkAndNotes.getBookName(), bookmarkAndNotes.getChapterOrder(), bookmarkAndNotes.getVerseNum());
        // Removing a key that is absent leaves the map as it was, but it is still rewritten.
        bookmark.getmHashmapBookmark().remove(key);
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_BOOKMARK, new Gson().toJson(bookmark)).apply();
    }
    public Bookmark getHashmapBookmarkAndNotes() {
        Bookmark bookmark;
        // Gives an empty TreeMap-backed Bookmark rather than null when nothing is stored, so the
        // put and delete methods need no check.
        String hashmapBookmarkAndNote = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_BOOKMARK, null);
        if (hashmapBookmarkAndNote != null) {
            bookmark = new Gson().fromJson(hashmapBookmarkAndNote, Bookmark.class);
        } else
            bookmark = new Bookmark(new TreeMap<String, BookmarkAndNotes>());
        return bookmark;
    }
    public BookmarkAndNotes getBookmarkAndNotes(String bookName, String chapterOrder, String verseNum) {
        BookmarkAndNotes bookmarkAndNotes = null;

        // Returns null both when no bookmarks were ever saved and when this verse has none.
        String hashmapBookmarkAndNote = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_BOOKMARK, null);
        if (hashmapBookmarkAndNote != null) {
            Bookmark bookmark = new Gson().fromJson(hashmapBookmarkAndNote, Bookmark.class);
            bookmarkAndNotes = bookmark.getmHashmapBookmark().get(generateKey(bookName, chapterOrder, verseNum));
        }
        return bookmarkAndNotes;
    }
    private String generateKey(String bookName, String chapterOrder, String verseNum) {
        // Put, delete and get must build the key the same way. Changing the format leaves entries
        // stored earlier unreachable. The spaces keep chapter 1 verse 12 apart from chapter 11
        // verse 2.
        return bookName + " " + chapterOrder + " " + verseNum;
    }
    // BEGIN Last reading
    public HomeDisplayingChapter getHomeDisplayingChapter() {
        String jsonLastReading = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getString(PREF_LAST_READING_NAME, null);
        return (jsonLastReading != null) ? new Gson().fromJson(jsonLastReading, HomeDisplayingChapter.class) : null;
    }
    public void setHomeDisplayingChapter(HomeDisplayingChapter homeDisplayingChapter) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putString(PREF_LAST_READING_NAME, new Gson().toJson(homeDisplayingChapter)).apply();
    }
    public EnochBookDisplayingChapter getEnochBookDisplaying() {
        // Uses the same key name as the home chapter but a different file, so neither overwrites
        // the other.
        String jsonLastReading = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).getString(PREF_LAST_READING_NAME, null);
        return (jsonLastReading != null) ? new Gson().fromJson(jsonLastReading, EnochBookDisplayingChapter.class) : null;
    }
    public void setEnochDisplayingChapter(EnochBookDisplayingChapter enochDisplayingChapter) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).edit().putString(PREF_LAST_READING_NAME, new Gson().toJson(enochDisplayingChapter)).apply();
    }

    // BEGIN Enoch book
    public EnochBook getEnochBookSaved() {
        String jsonSavedInfo = CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).getString(PREF_ENOCH_BOOK, null);
        return (jsonSavedInfo != null) ? new Gson().fromJson(jsonSavedInfo, EnochBook.class) : null;
    }
    public void setEnochBookSaved(EnochBook book) {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).edit().putString(PREF_ENOCH_BOOK, new Gson().toJson(book)).apply();
    }

    // BEGIN reading any chapter for the first times ?
    public boolean isReadEnochAnything() {
        // False until setReadEnochEver runs; nothing here sets it back. It is independent of the
        // flag in PREF_FILE_NAME.
        return CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).getBoolean(PREF_READING_ANYTHING, false);
    }
    public void setReadEnochEver() {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME_ENOCH, Context.MODE_PRIVATE).edit().putBoolean(PREF_READING_ANYTHING, true).apply();
    }

    public boolean isReadAnything() {
        return CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_READING_ANYTHING, false);
    }
    public void setReadEver() {
        CustomApplication.getContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(PREF_READING_ANYTHING, true).apply();
    }
}
