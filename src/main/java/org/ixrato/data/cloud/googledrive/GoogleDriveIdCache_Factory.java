package org.ixrato.data.cloud.googledrive;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleDriveIdCache_Factory implements Factory<GoogleDriveIdCache> {
  @Override
  public GoogleDriveIdCache get() {
    return newInstance();
  }

  public static GoogleDriveIdCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleDriveIdCache newInstance() {
    return new GoogleDriveIdCache();
  }

  private static final class InstanceHolder {
    static final GoogleDriveIdCache_Factory INSTANCE = new GoogleDriveIdCache_Factory();
  }
}
