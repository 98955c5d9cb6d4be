package com.brametra.bookofmartyrs.screen.menu.event;

/**
 * Event post menu item position
 */
public class PosItemClick {
  /**
   * Position of the clicked side menu item, fixed when the event is created.
   */
  private int posiion;

  //region -----------------CONSTRUCTORS-------------------
  public PosItemClick(int posiion) {
    this.posiion = posiion;
  }
  //endregion

  //region GETTERS SETTERS----------
  public int getPosiion() {
    return posiion;
  }
  //endregion GETTERS SETTERS
}
