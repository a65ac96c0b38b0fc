package org.ixrato.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.ixrato";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playstore";
  public static final int VERSION_CODE = 3237;
  public static final String VERSION_NAME = "3.0.0";
  public static final String BOX_CLIENT_ID = "YOUR_BOX_CLIENT_ID";
  public static final String BOX_CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET";
  public static final String DROPBOX_API_KEY = "YOUR_DROPBOX_API_KEY";
  public static final String PCLOUD_CLIENT_ID = "YOUR_PCLOUD_CLIENT_ID";
}
