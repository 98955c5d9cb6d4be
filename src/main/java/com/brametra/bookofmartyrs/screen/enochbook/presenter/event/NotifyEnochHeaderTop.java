/*
 * An event that carries either a displaying chapter or a color value, depending on which
 * constructor built it.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.event;

import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;

public class NotifyEnochHeaderTop {

    private EnochBookDisplayingChapter enochDisplayingChapter;
    private int color;

    public NotifyEnochHeaderTop(EnochBookDisplayingChapter enochDisplayingChapter){
        this.enochDisplayingChapter = enochDisplayingChapter;
    }

    /**
     * With this constructor the chapter field stays null, and with the other constructor color
     * stays 0. Receivers must know which kind of event they got.
     */
    public NotifyEnochHeaderTop(int colorId){
        this.color = colorId;
    }

    public int getColor() {
        return color;
    }

    public EnochBookDisplayingChapter getEnochBookDisplayingChapter() {
        return enochDisplayingChapter;
    }

    public void setEnochBookDisplayingChapter(EnochBookDisplayingChapter enochDisplayingChapter) {
        this.enochDisplayingChapter = enochDisplayingChapter;
    }

}
