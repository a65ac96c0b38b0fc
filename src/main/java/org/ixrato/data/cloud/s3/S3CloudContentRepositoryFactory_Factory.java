/*
 * A Dagger Factory for S3CloudContentRepositoryFactory. create holds a provider of the Android
 * context, and each get call takes a context from it and constructs a new instance through
 * newInstance.
 */
package org.ixrato.data.cloud.s3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class S3CloudContentRepositoryFactory_Factory implements Factory<S3CloudContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  // The constructor is private, so instances come only from create.
  private S3CloudContentRepositoryFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public S3CloudContentRepositoryFactory get() {
    return newInstance(contextProvider.get());
  }

  public static S3CloudContentRepositoryFactory_Factory create(Provider<Context> contextProvider) {
    return new S3CloudContentRepositoryFactory_Factory(contextProvider);
  }

  public static S3CloudContentRepositoryFactory newInstance(Context context) {
    return new S3CloudContentRepositoryFactory(context);
  }
}
