/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * retyping the strings.
 */
package com.pritelix.mevideos.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pritelix.mevideos.app.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.pritelix.mevideos.app.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.pritelix.mevideos.app.permission.MIPUSH_RECEIVE";
  }
}
