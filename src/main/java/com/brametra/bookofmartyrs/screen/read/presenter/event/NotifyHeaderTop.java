/*
 * Event that holds a color and an optional HomeDisplayingChapter; the color is fixed at
 * construction, while the chapter can be set later.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.event;

import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;

public class NotifyHeaderTop {

    private int color;
    private HomeDisplayingChapter homeDisplayingChapter;

    /**
     * Leaves homeDisplayingChapter null, so getHomeDisplayingChapter returns null until the setter
     * or the two-argument constructor supplies one.
     */
    public NotifyHeaderTop(int color) {
        this.color = color;
    }

    public NotifyHeaderTop(int color, HomeDisplayingChapter homeDisplayingChapter) {
        this.color = color;
        this.homeDisplayingChapter = homeDisplayingChapter;
    }

    public int getColor() {
        return color;
    }

    public HomeDisplayingChapter getHomeDisplayingChapter() {
        return homeDisplayingChapter;
    }

    public void setHomeDisplayingChapter(HomeDisplayingChapter homeDisplayingChapter) {
        this.homeDisplayingChapter = homeDisplayingChapter;
    }

}
