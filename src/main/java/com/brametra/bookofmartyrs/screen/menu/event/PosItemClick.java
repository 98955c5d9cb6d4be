package com.brametra.bookofmartyrs.screen.menu.event;

/**
 * Event post menu item position
 */
public class PosItemClick {
  /**
   * Position of the clicked side menu item, fixed when the event is created.
   */
  private int position;

  //region -----------------CONSTRUCTORS-------------------
  public PosItemClick(int position) {
    this.position = position;
  }
  //endregion

  //region GETTERS SETTERS----------
  public int getPosition() {
    return position;
  }
  //endregion GETTERS SETTERS
}
