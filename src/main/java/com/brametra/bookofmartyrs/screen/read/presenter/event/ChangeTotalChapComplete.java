/*
 * Immutable event that carries a completed-chapter count; ChooseChapterDialogFrg uses it to
 * refresh its read counter and header checkbox.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.event;

public class ChangeTotalChapComplete {

    private int totalChapComplete;

    public ChangeTotalChapComplete(int totalChapComplete) {
        this.totalChapComplete = totalChapComplete;
    }

    public int getTotalChapComplete() {
        return totalChapComplete;
    }
}
