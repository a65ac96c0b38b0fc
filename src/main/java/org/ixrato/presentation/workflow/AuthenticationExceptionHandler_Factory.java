/*
 * Dagger factory that keeps a CloudModelMapper provider and, on each get, builds a new
 * AuthenticationExceptionHandler with the mapper the provider returns at that moment.
 */
package org.ixrato.presentation.workflow;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.model.mappers.CloudModelMapper;

public final class AuthenticationExceptionHandler_Factory implements Factory<AuthenticationExceptionHandler> {
  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private AuthenticationExceptionHandler_Factory(Provider<CloudModelMapper> cloudModelMapperProvider) {
    this.cloudModelMapperProvider = cloudModelMapperProvider;
  }

  @Override
  public AuthenticationExceptionHandler get() {
    // The mapper is requested per call, not once when the factory is made, so any scoping of the
    // mapper stays with its provider.
    return newInstance(cloudModelMapperProvider.get());
  }

  public static AuthenticationExceptionHandler_Factory create(Provider<CloudModelMapper> cloudModelMapperProvider) {
    return new AuthenticationExceptionHandler_Factory(cloudModelMapperProvider);
  }

  public static AuthenticationExceptionHandler newInstance(CloudModelMapper cloudModelMapper) {
    return new AuthenticationExceptionHandler(cloudModelMapper);
  }
}
