/*
 * Dagger module that binds the Application as the app-wide Context and creates a product prices
 * cache. Both are singleton-scoped, so the application component keeps one instance of each.
 */
package org.ixrato.presentation.di.module;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import org.ixrato.presentation.service.ProductPricesCache;

@Module
public class ApplicationModule {

	private final Application application;

	public ApplicationModule(Application application) {
		this.application = application;
	}

	@Singleton
	@Provides
	Context provideApplicationContext() {
		return application;
	}

	@Singleton
	@Provides
	ProductPricesCache provideProductPricesCache() {
		return new ProductPricesCache();
	}
}
