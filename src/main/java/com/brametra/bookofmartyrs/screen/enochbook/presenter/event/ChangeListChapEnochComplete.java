/*
 * An event carrying a list of completed chapter indices. It keeps the given list reference without
 * copying it, so the sender and every receiver share one list.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.event;

import java.util.List;

public class ChangeListChapEnochComplete {

    private List<Integer> mListChapComplete;

    public ChangeListChapEnochComplete(List<Integer> listChapComplete) {
        mListChapComplete = listChapComplete;
    }

    public List<Integer> getmListChapComplete() {
        return mListChapComplete;
    }

    public void setmListChapComplete(List<Integer> mListChapComplete) {
        this.mListChapComplete = mListChapComplete;
    }

}
