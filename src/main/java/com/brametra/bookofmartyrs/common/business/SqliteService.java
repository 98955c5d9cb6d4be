/*
 * Reads books, chapters, verses and Enoch stories from a local SQLite database and builds the
 * model objects that the home, reading, progress and Enoch screens display. Call getInstance with
 * a non-null Context before any query method, because every query goes through the static open
 * helper that call stores. Text columns are stored encrypted, and each row's text is passed
 * through AESCrypt.decrypt with one fixed key before use. Each method catches SQLiteException
 * itself and returns an empty list, an empty model or null, depending on the method. The two
 * bookmark methods read and write the fav column, and toggling also updates BookmarkPreference.
 */
package com.brametra.bookofmartyrs.common.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brametra.bookofmartyrs.common.model.StatusOperation;
import com.brametra.bookofmartyrs.common.util.AESCrypt;
import com.brametra.bookofmartyrs.common.util.BookmarkPreference;
import com.brametra.bookofmartyrs.common.util.RandomUtil;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookprogress.model.MyProgress;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofmartyrs.screen.home.model.DailyVerse;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton holding no per-call state of its own; every method opens the database through the
 * shared static helper and builds fresh result objects, so callers never share lists between
 * calls.
 */
public class SqliteService {
    /**
     * Created on the first getInstance call and returned unchanged by all later calls.
     */
    private static SqliteService sInstance = null;
    /**
     * Replaced on every getInstance call that passes a Context; all query methods read it, so it
     * stays null until a call supplies a Context.
     */
    private static SQLiteOpenHelper sSqliteConnection = null;

    // Get instance
    public static SqliteService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SqliteService();
        }
        // A null Context keeps whatever helper an earlier call stored, so a service first obtained
        // with null has no helper until a later call passes a Context.
        if (context != null) {
            sSqliteConnection = SqliteConnectionManager.getInstance(context);
        }
        return sInstance;
    }

    // Get default chapter
    public HomeDisplayingChapter getDefaultChapter() {
        Cursor cursor = null;
        HomeDisplayingChapter displayingChapter = null;

        try {
            AESCrypt sqliteCrypt = new AESCrypt("hsbilbeolytsie");
            // Get default chapter
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // Reads the whole chapters table but uses only its first row as the default book; an
            // empty table leaves the result null.
            cursor = db.query("chapters", null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                String bookTitle = cursor.getString(cursor.getColumnIndex("title"));
                String bookID = cursor.getString(cursor.getColumnIndex("_id"));
                String bookIcName = cursor.getString(cursor.getColumnIndex("ic_bible_name"));
                String category = cursor.getString(cursor.getColumnIndex("category"));
                int mode = cursor.getInt(cursor.getColumnIndex("mode"));
                int numOfChap = cursor.getInt(cursor.getColumnIndex("num"));

                // The first cursor is closed before the variable is reused, so that only the texts
                // cursor is left for the finally block to close.
                cursor.close();
                // Selects the verse rows of chapter "1" of that first book, ordered by position,
                // so the preview starts with the opening verses.
                cursor = db.query("texts", new String[]{"chapter_id", "text"},
                        "chapter_id= ? AND chapter_num= ?",
                        new String[]{bookID, "1"}, null, null, "position ASC");

                StringBuilder contentVerse = new StringBuilder();
                Book bookFirst = new Book(numOfChap, new ArrayList<Integer>(), bookID, bookTitle, bookIcName, mode, category);

                if (cursor != null && cursor.getColumnCount() > 0) {
                    // The loop appends one decrypted paragraph per row and stops once the cursor
                    // reaches position 5. For example, with ten rows it appends rows 0 to 4, moves
                    // to 5, fails the test and ends with five paragraphs, each followed by a
                    // space.
                    cursor.moveToFirst();

                    // Get first paragraphs
                    do {
                        String paragraph = cursor.getString(cursor.getColumnIndex("text"));
                        String paragraphDecrypt = sqliteCrypt.decrypt(paragraph);
                        contentVerse.append(paragraphDecrypt).append(" ");
                    } while (cursor.moveToNext() && cursor.getPosition() < 5);
                }

                // The chapter label is the fixed string "1", matching the chapter number used in
                // the texts query above.
                displayingChapter = new HomeDisplayingChapter(bookFirst, contentVerse.toString(), "1");
            }
        } catch (SQLiteException sqliteEx) {
            // Any database error gives the caller null, so callers must handle a missing default
            // chapter.
            return null;
        } catch (Exception ex) {
            // Other failures, such as a text that does not decrypt, also give null instead of a
            // partial preview.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayingChapter;
    }

    // Get default enoch chapter
    public EnochBookDisplayingChapter getDefaultEnochChapter() {
        Cursor cursor = null;
        EnochBookDisplayingChapter displayingChapter = null;

        try {
            // Get default chapter
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // Each row of the comments table is treated as one chapter, so the row count becomes
            // the EnochBook's chapter count.
            cursor = db.query("comments", null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                String bookTitle = cursor.getString(cursor.getColumnIndex("title"));

                StringBuilder contentVerse = new StringBuilder();
                EnochBook bookFirst = new EnochBook(cursor.getCount(), new ArrayList<Integer>());
                // Get first paragraphs
                String paragraph = cursor.getString(cursor.getColumnIndex("text"));
                String paragraphDecrypt = new AESCrypt("hsbilbeolytsie").decrypt(paragraph);
                contentVerse.append(paragraphDecrypt).append(" ");

                // Index 0 marks the preview as the first chapter of the Enoch book.
                displayingChapter = new EnochBookDisplayingChapter(bookFirst, contentVerse.toString(), 0, bookTitle);
            }
        } catch (SQLiteException sqliteEx) {
            return null;
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayingChapter;
    }

    // Get list title of EnochBook
    public List<String> getListTitle() {
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // When the database is not open the method returns the empty list without querying.
            if (db == null || !db.isOpen()) {
            } else {
                // Titles are collected in the order the query returns the rows, one per row, with
                // duplicates kept.
                cursor = db.query("comments", null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        String bookTitle = cursor.getString(cursor.getColumnIndex("title"));
                        list.add(bookTitle);
                    } while (cursor.moveToNext());
                }
            }
        } catch (SQLiteException sqliteEx) {
        }
        // The cursor is closed after the try block, so it is also closed when an SQLiteException
        // was caught.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    // Get list all EnochBook Content
    public List<DailyEnoch> getListAllEnoch() {
        Cursor cursor = null;
        List<DailyEnoch> listTemp = new ArrayList<>();
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("comments", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Each row is wrapped on its own, so a row whose text fails to decrypt is
                    // skipped and the rest are still returned. Each entry keeps its cursor
                    // position as its index, so a skipped row leaves a gap in the indexes.
                    try {
                        DailyEnoch chapter = new DailyEnoch(
                                cursor.getString(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("title")),
                                new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text"))),
                                cursor.getPosition()
                        );
                        listTemp.add(chapter);
                    } catch (Exception ex) {
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listTemp;
    }

    // Get list random EnochBook
    public List<DailyEnoch> getListRandomEnochBook() {
        Cursor cursor = null;
        List<DailyEnoch> listTemp = new ArrayList<>();
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // Only the _id column is read here; full rows are fetched later one id at a time.
            cursor = db.query("comments", new String[]{"_id"}, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The first and last ids in query order bound the range from which random ids are
                // drawn.
                String firstPos = cursor.getString(cursor.getColumnIndex("_id"));
                cursor.moveToLast();
                String lastPos = cursor.getString(cursor.getColumnIndex("_id"));

                // Asks RandomUtil for 8 positions within the id range, passing the row count as
                // well; the ids it returns are looked up one by one below.
                List<Integer> listRandomPos = RandomUtil.getmInstance().getListRandomPosition(
                        cursor.getCount(), Integer.valueOf(firstPos), Integer.valueOf(lastPos), 8);

                for (int i = 0; i < listRandomPos.size(); i++) {
                    String query = "SELECT * FROM comments WHERE _id=?";
                    // The previous cursor is closed before each new query, so only one cursor is
                    // open at a time and the finally block closes the last one.
                    cursor.close();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(listRandomPos.get(i))});
                    // An id that matches no row is skipped, so the list can hold fewer entries
                    // than were requested.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        try {
                            // The index is the id's offset from the first id. For example, with a
                            // first id of 100, the row with id 103 gets index 3.
                            String position = cursor.getString(cursor.getColumnIndex("_id"));
                            DailyEnoch chapter = new DailyEnoch(
                                    cursor.getString(cursor.getColumnIndex("_id")),
                                    cursor.getString(cursor.getColumnIndex("title")),
                                    new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text"))),
                                    Integer.valueOf(position) - Integer.valueOf(firstPos)
                            );
                            listTemp.add(chapter);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listTemp;
    }

    // Get a book (only book information: not include list chapters)
    public Book getBook(String bookID) {
        Cursor cursor = null;
        Book book = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("chapters", null,
                    "_id= ?", new String[]{bookID}, null, null, null);
            // On an empty result moveToFirst only returns false, and the count check below then
            // leaves the method returning null.
            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {
                // The completed-chapters list starts empty; only getProgress fills it from saved
                // progress.
                book = new Book(
                        cursor.getInt(cursor.getColumnIndex("num")),
                        new ArrayList<Integer>(),
                        cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("ic_bible_name")),
                        cursor.getInt(cursor.getColumnIndex("mode")),
                        cursor.getString(cursor.getColumnIndex("category"))
                );
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    // Get default EnochBook
    public EnochBook getEnochBookDefault() {
        Cursor cursor = null;
        EnochBook book = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("comments", null,
                    null, null, null, null, null);
            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {
                // The book holds only the number of comment rows and an empty completed-chapters
                // list.
                book = new EnochBook(
                        cursor.getCount(),
                        new ArrayList<Integer>()
                );
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return book;
    }

    // Get a chapter with its list of verses
    public Chap getChap(String bookID, String chapNum) {
        Cursor cursor = null;
        Chap chap = new Chap();
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // No ordering is given, so verses follow the order in which SQLite returns the rows.
            cursor = db.query("texts", null,
                    "chapter_id= ?AND chapter_num= ?", new String[]{bookID, chapNum}, null, null, null);
            // The book id and chapter order are set before any row is read, so a chapter with no
            // rows still comes back as a Chap with an empty verse list.
            chap.setBookId(bookID);
            chap.setChapterOrder(chapNum);
            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {
                do {
                    // A verse that fails to decrypt is left out, and the verses after it still
                    // follow in order.
                    try {
                        String name = new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text")));
                        chap.getListVeser().add(name);
                    } catch (Exception ex) {
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chap;
    }


    // Get list chapters (and all information of selected book)
    public List<Chap> getListChap(String bookID, String bookName, String icBibleName, String mode, String category) {
        List<Chap> chapList = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("texts", null,
                    "chapter_id= ?", new String[]{bookID}, null, null, null);
            cursor.moveToFirst();

            if (cursor != null && cursor.getCount() > 0) {
                // Rows are grouped into chapters by runs of equal chapter_num, so each chapter's
                // rows must come back next to each other. For example, chapter_num values 1,1,2
                // give: rows 0 and 1 go into chap 1; row 2 differs, so chap 1 is labelled and
                // stored and chap 2 starts with row 2's text; row 2 is also the last row, so chap
                // 2 is stored, giving two chapters.
                Chap chap = new Chap();
                String chapIndex = cursor.getString(cursor.getColumnIndex("chapter_num"));
                do {
                    String newChapIndex = cursor.getString(cursor.getColumnIndex("chapter_num"));
                    // A null chapter_num does not match, so that row starts a new chapter as well.
                    if (newChapIndex != null && newChapIndex.equals(chapIndex)) {
                        try {
                            String name = new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text")));
                            chap.getListVeser().add(name);
                        } catch (Exception ex) {
                        }
                    } else {
                        // Labels are applied only when a chapter is closed, because the chapter
                        // number is known only once the next number appears.
                        chap.setBookId(bookID);
                        chap.setChapterOrder(chapIndex);
                        chap.setBookName(bookName);
                        chap.setIcBibleName(icBibleName);
                        chap.setMode(mode);
                        chap.setCategory(category);
                        chapList.add(chap);
                        chapIndex = newChapIndex;

                        chap = new Chap();
                        try {
                            String name = new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text")));
                            chap.getListVeser().add(name);
                        } catch (Exception ex) {
                        }
                    }
                    // No later row will start a new chapter after the last one, so the current
                    // chapter, even one that began on this row, is closed here.
                    if (cursor.isLast()) {
                        chap.setBookId(bookID);
                        chap.setChapterOrder(chapIndex);
                        chap.setBookName(bookName);
                        chap.setIcBibleName(icBibleName);
                        chap.setMode(mode);
                        chap.setCategory(category);
                        chapList.add(chap);
                    }
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chapList;
    }

    // Get all list books (only book information: not include list chapters)
    public List<Book> getAllListBook() {
        List<Book> bookList = new ArrayList<Book>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("chapters", null, null,
                    null, null, null, null);
            // Builds one Book per chapters row in query order; completed-chapter lists stay empty.
            cursor.moveToFirst();

            do {
                Book mBook = new Book(
                        cursor.getInt(cursor.getColumnIndex("num")),
                        new ArrayList<Integer>(),
                        cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("ic_bible_name")),
                        cursor.getInt(cursor.getColumnIndex("mode")),
                        cursor.getString(cursor.getColumnIndex("category"))
                );
                bookList.add(mBook);
            } while (cursor.moveToNext());
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bookList;
    }

    // Get list verse for Daily Verse
    public List<DailyVerse> getListRandomDailyVerse() {
        Cursor cursor = null;
        List<DailyVerse> listTemp = new ArrayList<>();
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // Book ids are read first, so random books can be picked between the first and last
            // id.
            cursor = db.query("chapters", new String[]{"_id"}, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String firstPos = cursor.getString(cursor.getColumnIndex("_id"));
                cursor.moveToLast();
                String lastPos = cursor.getString(cursor.getColumnIndex("_id"));

                // Asks for 8 random book ids; each one is then fetched with all its verses.
                List<Integer> listRandomPos = RandomUtil.getmInstance().getListRandomPosition(
                        cursor.getCount(), Integer.valueOf(firstPos), Integer.valueOf(lastPos), 8);

                for (int i = 0; i < listRandomPos.size(); i++) {
                    // The join returns one row per verse of the chosen book, and each row carries
                    // the book's title, icon name, category and mode alongside the verse text.
                    String query = "SELECT * FROM chapters INNER JOIN texts ON chapters._id=texts.chapter_id WHERE chapters._id=?";
                    cursor.close();
                    cursor = db.rawQuery(query, new String[]{String.valueOf(listRandomPos.get(i))});
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Picks one random row index from 0 to count minus 1. For example, a book
                        // with 30 verse rows gives an index from 0 to 29, and the cursor is moved
                        // there.
                        List<Integer> listVerseRandomPos = RandomUtil.getmInstance().getListRandomPosition(cursor.getCount(), 0, cursor.getCount() - 1, 1);
                        cursor.moveToPosition(listVerseRandomPos.get(0));

                        // A verse that fails to decrypt is skipped, so fewer than 8 daily verses
                        // can be returned.
                        try {
                            DailyVerse verse = new DailyVerse(
                                    cursor.getString(cursor.getColumnIndex("chapter_num")),
                                    cursor.getString(cursor.getColumnIndex("position")),
                                    new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text"))),
                                    cursor.getString(cursor.getColumnIndex("title")),
                                    cursor.getString(cursor.getColumnIndex("ic_bible_name")),
                                    cursor.getString(cursor.getColumnIndex("category")),
                                    cursor.getInt(cursor.getColumnIndex("mode")),
                                    cursor.getString(cursor.getColumnIndex("chapter_id"))
                            );
                            listTemp.add(verse);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listTemp;
    }


    // Get list progress for MyProgress Screen
    public MyProgress getProgress() {

        HashMap<String, List<String>> mHashMapModeCategory = new HashMap<>(); // <mode, list category>
        HashMap<String, List<Book>> mHashMapCategoryBook = new HashMap<>(); // <category, list book>

        // Holds the categories of the current mode; it is stored in the mode map whenever the mode
        // changes, and again after the last row.
        List<String> categoryList = new ArrayList<>();
        // Holds the books of the current category run; it is stored in the category map when the
        // category changes, and again after the last row.
        List<Book> bookList = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query("chapters", null, null,
                    null, null, null, null);
            // Books are grouped by runs in query order, so books of one category, and categories
            // of one mode, must come back next to each other to form single groups.
            cursor.moveToFirst();


            // Both stay null until the first row sets them; after that they hold the mode and
            // category of the run in progress.
            String mode = null;
            String category = null;
            do {
                if (mode == null) {
                    mode = String.valueOf(cursor.getInt(cursor.getColumnIndex("mode")));
                }

                Book mBook;
                // Progress saved in preferences under the book's id supplies the completed
                // chapters; books with no saved entry get an empty list.
                Book bookSaved = SavePrefUtil.getInstance().getBookSaved(cursor.getString(cursor.getColumnIndex("_id")));

                String mTempMode = String.valueOf(cursor.getInt(cursor.getColumnIndex("mode")));
                mBook = new Book(
                        cursor.getInt(cursor.getColumnIndex("num")),
                        bookSaved == null ? new ArrayList<Integer>() : bookSaved.getChapComplete(),
                        cursor.getString(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("ic_bible_name")),
                        cursor.getInt(cursor.getColumnIndex("mode")),
                        cursor.getString(cursor.getColumnIndex("category"))
                );

                if (category == null) {
                    category = cursor.getString(cursor.getColumnIndex("category"));
                    // The first row's category opens the category list of the first mode.
                    categoryList.add(cursor.getString(cursor.getColumnIndex("category")));
                }
                String mTempCategory = cursor.getString(cursor.getColumnIndex("category"));
                if (category.equals(mTempCategory)) { // Book is in same category
                    bookList.add(mBook);
                    // The last row never causes a change of category, so its group has to be
                    // stored here or it would be lost, under the name plus "2" as below when the
                    // name came before.
                    if (cursor.isLast()) {
                        mHashMapCategoryBook.put(mHashMapCategoryBook.get(category) != null ? category + "2" : category, bookList);
                    }
                } else { // Book is in other category
                    // A new category joins the current mode's list only when its row has the same
                    // mode; otherwise the mode branch below starts a new list for it.
                    if (mode.equals(mTempMode)) {
                        categoryList.add(mTempCategory);
                    }
                    // A category name that was already stored is stored again under the name plus
                    // "2", so an earlier group with that name is kept.
                    if (mHashMapCategoryBook.get(category) != null) {
                        mHashMapCategoryBook.put(category + "2", bookList);
                    } else {
                        mHashMapCategoryBook.put(category, bookList);
                    }
                    // The current category and book list move to the new row before the mode
                    // check, so the new mode's list starts with the new category.
                    category = mTempCategory;
                    bookList = new ArrayList<>();
                    bookList.add(mBook);
                    if (cursor.isLast()) {
                        mHashMapCategoryBook.put(mHashMapCategoryBook.get(category) != null ? category + "2" : category, bookList);
                    }
                }

                // Worked example for rows (mode 1, A), (1, A), (1, B), (2, C): the maps end as A
                // with two books, B with one and C with one, and mode 1 with [A, B] and mode 2
                // with [C].
                if (mode.equals(mTempMode)) { // Category is in same mode
                    if (cursor.isLast()) {
                        mHashMapModeCategory.put(mode, categoryList);
                    }
                } else { // Category is in other mode
                    // The finished mode's categories are stored before the new mode's list starts
                    // with the current category.
                    mHashMapModeCategory.put(mode, categoryList);
                    mode = mTempMode;
                    categoryList = new ArrayList<>();
                    categoryList.add(category);
                    if (cursor.isLast()) {
                        mHashMapModeCategory.put(mode, categoryList);
                    }
                }


            } while (cursor.moveToNext());
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Both maps go into MyProgress, keyed by mode as a string and by category name.
        return new MyProgress(mHashMapModeCategory, mHashMapCategoryBook);
    }

    // Toggle the bookmark of a chapter or story
    public Boolean toggleBookmark(String _id, String table) {
        Cursor cursor = null;
        Boolean result = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            // The table name is chosen by the caller, so one method serves every table that has
            // _id and fav columns.
            cursor = db.query(table, null,
                    "_id= ?;"
                    , new String[]{_id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String fav = cursor.getString(cursor.getColumnIndex("fav"));
                ContentValues cv = new ContentValues();
                // A fav of null or "no" becomes "1"; any other value becomes "no".
                cv.put("fav", fav == null || fav.equals("no") ? "1" : "no");
                // The read cursor is closed before the update runs; the finally block then closes
                // the cursor again.
                cursor.close();
                db.update(table, cv, "_id= ?;", new String[]{_id});
                // The same toggle is mirrored in BookmarkPreference, so the preference and the fav
                // column change together.
                BookmarkPreference.getInstance().toggleBookmark(_id, table);
                // Returns true when the row is now bookmarked and false when the bookmark was
                // removed; it stays null when no row has that id or an SQLiteException occurs.
                result = fav == null || fav.equals("no");
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    // Get bookmark status of a chapter/story
    public Boolean getStatusBookmark(String _id, String table) {
        Cursor cursor = null;
        Boolean result = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            cursor = db.query(table, null,
                    "_id= ?;"
                    , new String[]{_id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String fav = cursor.getString(cursor.getColumnIndex("fav"));
                // A row counts as bookmarked when fav is neither null nor "no"; the method returns
                // null when no row has that id.
                result = !(fav == null || fav.equals("no"));
            }
        } catch (SQLiteException sqliteEx) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Collects the bookmarked stories, the rows of comments whose fav is "1", as DailyEnoch
     * entries in query order.
     */
    public List<DailyEnoch> getListBookmark(String table) {
        // Stays null, rather than an empty list, when there are no bookmarks, when the database is
        // not open or when any error occurs.
        List<DailyEnoch> list = null;
        try {
            SQLiteDatabase db = sSqliteConnection.getWritableDatabase();
            if (db == null || !db.isOpen()) {
                Log.e("error", "" + StatusOperation.ERROR_OPEN_DB);
            } else {
                // The query runs against the comments table and returns only rows whose fav column
                // is "1".
                Cursor cursor = db.query("comments", null,
                        "fav='1'"
                        , null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    list = new ArrayList<>();
                    do {
                        // Each entry's index is its id minus a fixed constant.
                        DailyEnoch storyEntity = new DailyEnoch(
                                cursor.getString(cursor.getColumnIndex("_id")),
                                cursor.getString(cursor.getColumnIndex("title")),
                                new AESCrypt("hsbilbeolytsie").decrypt(cursor.getString(cursor.getColumnIndex("text"))),
                                Integer.valueOf(cursor.getString(cursor.getColumnIndex("_id"))) - 186587
                        );
                        list.add(storyEntity);
                    } while (cursor.moveToNext());
                    cursor.close();

                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (SQLiteException sqliteEx) {
            Log.e("error", "" + StatusOperation.ERROR_SQLITE);
            // The list is discarded on an SQLite error, so a partly built list is never returned.
            list = null;
        } catch (Exception ex) {
            // A single story that fails to decrypt also makes the whole result null, while
            // getListAllEnoch skips such rows instead.
            list = null;
        }
        return list;
    }
}
