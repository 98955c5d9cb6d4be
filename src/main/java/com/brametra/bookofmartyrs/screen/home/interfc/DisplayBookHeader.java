/*
 * Declares the values a book header reads: completion flag, chapter text, status text, colors,
 * content.
 */
package com.brametra.bookofmartyrs.screen.home.interfc;

public interface DisplayBookHeader {

    boolean isCompleteChap();

    String getChapInfo();

    String isReading();

    int[] getColorStyle();

    String getContent();
}
