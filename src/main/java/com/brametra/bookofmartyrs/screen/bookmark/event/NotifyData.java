package com.brametra.bookofmartyrs.screen.bookmark.event;

/**
 * Posted after a bookmark or note is saved or deleted, so lists that show them reload.
 */
public class NotifyData {
    private boolean isNotify;

    public NotifyData(boolean isNotify) {
        this.isNotify = isNotify;
    }

    public boolean isNotify() {
        return isNotify;
    }
}
