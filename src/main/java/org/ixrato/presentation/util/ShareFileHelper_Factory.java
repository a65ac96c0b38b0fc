/*
 * Dagger factory that keeps a MimeTypes provider and builds a new ShareFileHelper on each get with
 * whatever the provider returns at that moment. create makes a new factory on every call.
 */
package org.ixrato.presentation.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.file.MimeTypes;

public final class ShareFileHelper_Factory implements Factory<ShareFileHelper> {
  private final Provider<MimeTypes> mimeTypesProvider;

  private ShareFileHelper_Factory(Provider<MimeTypes> mimeTypesProvider) {
    this.mimeTypesProvider = mimeTypesProvider;
  }

  @Override
  public ShareFileHelper get() {
    return newInstance(mimeTypesProvider.get());
  }

  public static ShareFileHelper_Factory create(Provider<MimeTypes> mimeTypesProvider) {
    return new ShareFileHelper_Factory(mimeTypesProvider);
  }

  public static ShareFileHelper newInstance(MimeTypes mimeTypes) {
    return new ShareFileHelper(mimeTypes);
  }
}
