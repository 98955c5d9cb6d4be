/*
 * Column name constants for the content table: the _id key, chapter_id, chapter_num, text and
 * position.
 */
package com.brametra.bookofmartyrs.table.content;

public class ColumnsTableContent {
    public static final String COL_ID = "_id";
    public static final String COL_CHAP_ID = "chapter_id";
    public static final String COL_CHAP_NUM = "chapter_num";
    public static final String COL_TEXT = "text";
    public static final String COL_POSITION = "position";
}
