/*
 * Names the comments table and its columns, including _id, chapter_id, title, text and fav, as
 * shared constants.
 */
package com.brametra.bookofmartyrs.table.enoch;

public class ColumnsTableEnoch {
    public final static String TABLE_NAME = "comments";

    public final static String COL_ID = "_id";
    public final static String COL_CHAP_ID = "chapter_id";
    public final static String COL_TITLE = "title";
    public final static String COL_TEXT = "text";
    public final static String COL_FAVORITE = "fav";
}
