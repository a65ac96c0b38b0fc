/*
 * Supplies LicenseCheckPresenter instances for Dagger from providers of the exception handlers,
 * the license check use case, the shared preferences handler and the product prices cache. create
 * stores the four providers, get resolves them and passes the results to newInstance, and
 * newInstance calls the presenter constructor, so each get builds a new presenter.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.util.SharedPreferencesHandler;

public final class LicenseCheckPresenter_Factory implements Factory<LicenseCheckPresenter> {
  private final Provider<ExceptionHandlers> exceptionHandlersProvider;

  private final Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<ProductPricesCache> productPricesCacheProvider;

  /**
   * Private, so create is the only way to obtain a factory; the four providers are stored as
   * given.
   */
  private LicenseCheckPresenter_Factory(Provider<ExceptionHandlers> exceptionHandlersProvider,
      Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<ProductPricesCache> productPricesCacheProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
    this.doLicenseCheckUseCaseProvider = doLicenseCheckUseCaseProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.productPricesCacheProvider = productPricesCacheProvider;
  }

  @Override
  public LicenseCheckPresenter get() {
    // Providers are asked in the constructor's parameter order, exception handlers first and the
    // prices cache last; a provider that throws stops the remaining ones from being called.
    return newInstance(exceptionHandlersProvider.get(), doLicenseCheckUseCaseProvider.get(), sharedPreferencesHandlerProvider.get(), productPricesCacheProvider.get());
  }

  /**
   * Static entry point that performs no checks and resolves nothing.
   */
  public static LicenseCheckPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionHandlersProvider,
      Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<ProductPricesCache> productPricesCacheProvider) {
    return new LicenseCheckPresenter_Factory(exceptionHandlersProvider, doLicenseCheckUseCaseProvider, sharedPreferencesHandlerProvider, productPricesCacheProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a presenter without providers; its
   * parameter list has to follow the presenter constructor.
   */
  public static LicenseCheckPresenter newInstance(ExceptionHandlers exceptionHandlers,
      DoLicenseCheckUseCase doLicenseCheckUseCase, SharedPreferencesHandler sharedPreferencesHandler,
      ProductPricesCache productPricesCache) {
    return new LicenseCheckPresenter(exceptionHandlers, doLicenseCheckUseCase, sharedPreferencesHandler, productPricesCache);
  }
}
