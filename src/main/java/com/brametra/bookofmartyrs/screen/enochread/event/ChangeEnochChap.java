/*
 * Event carrying a pager position; ReadEnochAtv.changeChap reads it and moves its pager to that
 * page.
 */
package com.brametra.bookofmartyrs.screen.enochread.event;

public class ChangeEnochChap {
    private int chapOrder;

    public ChangeEnochChap(int chapOrder) {
        this.chapOrder = chapOrder;
    }

    public int getChapOrder() {
        return chapOrder;
    }

    public void setChapOrder(int chapOrder) {
        this.chapOrder = chapOrder;
    }
}
