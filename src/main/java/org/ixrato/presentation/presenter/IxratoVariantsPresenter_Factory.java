/*
 * Wires IxratoVariantsPresenter to the exception handlers, the update check and update use cases,
 * a network connection check and a file helper. The providers stay unresolved in final fields from
 * create until get needs them, and newInstance is the only call of the presenter constructor in
 * this class, so a change to that constructor must be carried through the fields, create, get and
 * newInstance.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.usecases.DoUpdateCheckUseCase;
import org.ixrato.domain.usecases.DoUpdateUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.util.FileUtil;

/**
 * Dagger factory for IxratoVariantsPresenter. Every get() resolves all five providers and
 * returns a new presenter.
 */
public final class IxratoVariantsPresenter_Factory implements Factory<IxratoVariantsPresenter> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider;

  private final Provider<DoUpdateUseCase> updateUseCaseProvider;

  private final Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

  private final Provider<FileUtil> fileUtilProvider;

  /**
   * Private: a factory is obtained only through create, which passes the providers through
   * unchanged.
   */
  private IxratoVariantsPresenter_Factory(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider,
      Provider<DoUpdateUseCase> updateUseCaseProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<FileUtil> fileUtilProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.updateCheckUseCaseProvider = updateCheckUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.networkConnectionCheckProvider = networkConnectionCheckProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public IxratoVariantsPresenter get() {
    // The arguments are evaluated left to right in constructor order; if a provider throws, the
    // ones after it are not called and no presenter results.
    return newInstance(exceptionMappingsProvider.get(), updateCheckUseCaseProvider.get(), updateUseCaseProvider.get(), networkConnectionCheckProvider.get(), fileUtilProvider.get());
  }

  /**
   * Static entry point that only stores the providers; it neither checks nor resolves them.
   */
  public static IxratoVariantsPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<DoUpdateCheckUseCase> updateCheckUseCaseProvider,
      Provider<DoUpdateUseCase> updateUseCaseProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<FileUtil> fileUtilProvider) {
    return new IxratoVariantsPresenter_Factory(exceptionMappingsProvider, updateCheckUseCaseProvider, updateUseCaseProvider, networkConnectionCheckProvider, fileUtilProvider);
  }

  /**
   * Builds a presenter from ready instances, bypassing the providers, for callers that already
   * hold all five dependencies.
   */
  public static IxratoVariantsPresenter newInstance(ExceptionHandlers exceptionMappings,
      DoUpdateCheckUseCase updateCheckUseCase, DoUpdateUseCase updateUseCase,
      NetworkConnectionCheck networkConnectionCheck, FileUtil fileUtil) {
    return new IxratoVariantsPresenter(exceptionMappings, updateCheckUseCase, updateUseCase, networkConnectionCheck, fileUtil);
  }
}
