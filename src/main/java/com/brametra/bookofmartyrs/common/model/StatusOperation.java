package com.brametra.bookofmartyrs.common.model;

/**
 * this enum shows the state of operation (update and delete)
 */
public enum StatusOperation {
    /**
     * The only value that means the operation was stored.
     */
    UPDATE_SUCCESSFULLY,
    NO_VALUE_COLUMN,
    ERROR_SQLITE,
    ERROR_OPEN_DB
}
