/*
 * Creates WelcomePresenter objects for Dagger from four providers held by the factory. The static
 * create method is the only way to build a factory, since the constructor is private. Each get()
 * then resolves all four providers and hands the values to newInstance, which calls the
 * presenter's constructor with them in the same order.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.util.SharedPreferencesHandler;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<ExceptionHandlers> exceptionHandlersProvider;
  
  private final Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider;
  
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;
  
  private final Provider<ProductPricesCache> productPricesCacheProvider;
  
  private WelcomePresenter_Factory(Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ProductPricesCache> productPricesCacheProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
    this.doLicenseCheckUseCaseProvider = doLicenseCheckUseCaseProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.productPricesCacheProvider = productPricesCacheProvider;
  }
  
  @Override
  public WelcomePresenter get() {
    // Every call resolves all four providers again, so whether two presenters share an exception
    // handler, use case, preferences handler or price cache is decided by the providers' own
    // scoping, not by this factory.
    return newInstance(exceptionHandlersProvider.get(), doLicenseCheckUseCaseProvider.get(), sharedPreferencesHandlerProvider.get(), productPricesCacheProvider.get());
  }
  
  /**
   * Stores the providers without calling any of them; nothing is resolved until get() runs.
   */
  public static WelcomePresenter_Factory create(Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<DoLicenseCheckUseCase> doLicenseCheckUseCaseProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ProductPricesCache> productPricesCacheProvider) {
    return new WelcomePresenter_Factory(exceptionHandlersProvider, doLicenseCheckUseCaseProvider, sharedPreferencesHandlerProvider, productPricesCacheProvider);
  }
  
  /**
   * Proxies {@link WelcomePresenter#WelcomePresenter(ExceptionHandlers, DoLicenseCheckUseCase, SharedPreferencesHandler, ProductPricesCache)}.
   */
  public static WelcomePresenter newInstance(ExceptionHandlers exceptionHandlers, DoLicenseCheckUseCase doLicenseCheckUseCase, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache) {
    // Lets code that already holds the four dependencies build a presenter without going through
    // providers.
    return new WelcomePresenter(exceptionHandlers, doLicenseCheckUseCase, sharedPreferencesHandler, productPricesCache);
  }
}
