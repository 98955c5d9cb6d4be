package com.brametra.bookofmartyrs.screen.read.presenter.event;

/**
 * Posted when a chapter dialog is cancelled by back or an outside touch.
 */
public class CancelDialog {
    private boolean isCancel;

    public CancelDialog(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
