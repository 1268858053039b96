/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.bellalio.zhuawawa;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.bellalio.zhuawawa.permission.JPUSH_MESSAGE";
  }
}
