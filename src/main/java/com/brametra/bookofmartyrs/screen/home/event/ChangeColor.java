/*
 * Event carrying one int color, fixed at construction since no setter exists.
 */
package com.brametra.bookofmartyrs.screen.home.event;

public class ChangeColor {

    private int color;

    public ChangeColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
