/*
 * Dagger factory for the product prices cache. Each get calls the module method, which constructs
 * a new cache, so there is a single shared cache only because the component wraps this factory in
 * its singleton scope.
 */
package org.ixrato.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.ixrato.presentation.service.ProductPricesCache;

public final class ApplicationModule_ProvideProductPricesCacheFactory implements Factory<ProductPricesCache> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideProductPricesCacheFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ProductPricesCache get() {
    return provideProductPricesCache(module);
  }

  public static ApplicationModule_ProvideProductPricesCacheFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideProductPricesCacheFactory(module);
  }

  public static ProductPricesCache provideProductPricesCache(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null instead of a cache.
    return Preconditions.checkNotNullFromProvides(instance.provideProductPricesCache());
  }
}
