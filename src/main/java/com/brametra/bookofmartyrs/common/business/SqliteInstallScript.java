package com.brametra.bookofmartyrs.common.business;

/**
 * Table names used in queries. Each must match a table in the database.
 */
public class SqliteInstallScript {
    /**
     * The name table of the texts.
     */
    public static final String TABLE_CONTENT = "texts";

    /**
     * The name table of the chapter.
     */
    public static final String TABLE_BOOK = "chapters";

    /**
     * The name table of the comments.
     */
    public static final String TABLE_ENOCH = "comments";

}
