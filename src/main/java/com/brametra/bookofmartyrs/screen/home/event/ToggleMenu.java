/*
 * Event class with no fields; instances carry no data beyond their type.
 */
package com.brametra.bookofmartyrs.screen.home.event;

public class ToggleMenu {

    public ToggleMenu() {
    }
}
