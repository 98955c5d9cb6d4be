/*
 * Event carrying a header image resource and two colors. ShareAtv's changeHeader subscriber loads
 * the image, puts the dark color on the status bar and the translucent text backdrop, and tints
 * the share button with the vibrant one.
 */
package com.brametra.bookofmartyrs.screen.share.event;

public class ChangeHeader {
    private int resId;
    private int colorDark;
    private int colorVibrant;

    /**
     * Both colors stay 0, which as an ARGB int is fully transparent.
     */
    public ChangeHeader(int resId) {
        this.resId = resId;
    }

    /**
     * colorVibrant stays 0 (transparent), so the share button tint from this event is invisible.
     */
    public ChangeHeader(int resId, int colorDark) {
        this.resId = resId;
        this.colorDark = colorDark;
    }

    public ChangeHeader(int resId, int colorDark, int colorVibrant) {
        this.resId = resId;
        this.colorDark = colorDark;
        this.colorVibrant = colorVibrant;
    }

    public int getColorVibrant() {
        return colorVibrant;
    }

    public void setColorVibrant(int colorVibrant) {
        this.colorVibrant = colorVibrant;
    }

    public int getColorDark() {
        return colorDark;
    }

    public void setColorDark(int colorDark) {
        this.colorDark = colorDark;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
