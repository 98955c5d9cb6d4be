/*
 * Single callback a screen implements to reapply its color styling.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.interfc;

public interface IColorStyle {
    void notifyColorStyle();
}
