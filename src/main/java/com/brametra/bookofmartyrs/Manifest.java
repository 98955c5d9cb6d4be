/*
 * Exposes the app's custom permission name as one string constant.
 */
package com.brametra.bookofmartyrs;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.bookofmartyrs.permission.C2D_MESSAGE";
  }
}
