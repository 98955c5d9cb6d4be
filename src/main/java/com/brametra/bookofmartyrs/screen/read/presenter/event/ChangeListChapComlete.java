/*
 * Event that ChooseChapterDialogFrg posts when Update is clicked, carrying the saved book's
 * completed-chapter list. The constructor stores the list reference as given and does not copy it.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.event;

import java.util.List;

public class ChangeListChapComlete {

    private List<Integer> mListChapComplete;

    public ChangeListChapComlete(List<Integer> listChapComplete) {
        this.mListChapComplete = listChapComplete;
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }

    public void setmListChapComplete(List<Integer> mListChapComplete) {
        this.mListChapComplete = mListChapComplete;
    }
}
