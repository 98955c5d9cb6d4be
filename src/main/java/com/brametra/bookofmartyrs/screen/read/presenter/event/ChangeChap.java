/*
 * Mutable event that carries one chapter order number; nothing here checks the range of that
 * number, and a setter allows it to change after posting.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.event;

public class ChangeChap {
    private int chapOrder;

    public ChangeChap(int chapOrder) {
        this.chapOrder = chapOrder;
    }

    public int getChapOrder() {
        return chapOrder;
    }

    public void setChapOrder(int chapOrder) {
        this.chapOrder = chapOrder;
    }
}
