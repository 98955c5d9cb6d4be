/*
 * Column name constants for the book table: the _id key, ic_bible_name, num, category, title and
 * mode.
 */
package com.brametra.bookofmartyrs.table.book;

public class ColumnsTableBook {

    public static final String COL_ID = "_id";
    public static final String COL_IC_BIBLE_NAME = "ic_bible_name";
    public static final String COL_NUM = "num";
    public static final String COL_CATEGORY = "category";
    public static final String COL_TITLE = "title";
    public static final String COL_MODE = "mode";
}
