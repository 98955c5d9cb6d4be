package com.brametra.bookofmartyrs.screen.read.presenter.event;

/**
 * Asks the open chapter dialog to close.
 */
public class CloseDialog {
    private boolean isClose;

    public CloseDialog(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
