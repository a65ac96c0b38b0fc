/*
 * Supplies S3AddOrChangePresenter instances to Dagger from three providers. create stores the
 * providers, and each get() call asks every provider for a value and passes the three values to
 * newInstance. newInstance runs the presenter constructor, so each get() returns a new presenter
 * object. Whether the dependencies it receives are shared or fresh depends on the providers passed
 * in.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.ConnectToS3UseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;

public final class S3AddOrChangePresenter_Factory implements Factory<S3AddOrChangePresenter> {
  private final Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider;

  private final Provider<ConnectToS3UseCase> connectToS3UseCaseProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private S3AddOrChangePresenter_Factory(
      Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider,
      Provider<ConnectToS3UseCase> connectToS3UseCaseProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.addOrChangeCloudConnectionUseCaseProvider = addOrChangeCloudConnectionUseCaseProvider;
    this.connectToS3UseCaseProvider = connectToS3UseCaseProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public S3AddOrChangePresenter get() {
    // The arguments are evaluated left to right. If the second provider throws, the first has
    // already been called, the third is never called, and no presenter is built.
    return newInstance(addOrChangeCloudConnectionUseCaseProvider.get(), connectToS3UseCaseProvider.get(), exceptionMappingsProvider.get());
  }

  public static S3AddOrChangePresenter_Factory create(
      Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider,
      Provider<ConnectToS3UseCase> connectToS3UseCaseProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new S3AddOrChangePresenter_Factory(addOrChangeCloudConnectionUseCaseProvider, connectToS3UseCaseProvider, exceptionMappingsProvider);
  }

  /**
   * Lets code that already holds the three dependencies build a presenter without providers.
   * Parameters bind to the constructor by position, so their order must match it.
   */
  public static S3AddOrChangePresenter newInstance(
      AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase,
      ConnectToS3UseCase connectToS3UseCase, ExceptionHandlers exceptionMappings) {
    return new S3AddOrChangePresenter(addOrChangeCloudConnectionUseCase, connectToS3UseCase, exceptionMappings);
  }
}
