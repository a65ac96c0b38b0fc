/*
 * Supplies the two fields that every BaseActivity carries: exception mappings and a preferences
 * handler. An instance from create pulls one value from each of its two providers per
 * injectMembers call. The static helpers injectExceptionMappings and
 * injectSharedPreferencesHandler do the assignment. The subclass activity injectors also call
 * them, setting these base fields before their own.
 */
package org.ixrato.presentation.ui.activity;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Generic over the activity's ViewBinding type VB only so it can accept any BaseActivity<VB>; VB
 * plays no part in the injection itself.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseActivity_MembersInjector<VB extends ViewBinding>  implements MembersInjector<BaseActivity<VB>> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private BaseActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public void injectMembers(BaseActivity<VB> instance) {
    injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
  }

  public static <VB extends ViewBinding> MembersInjector<BaseActivity<VB>> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new BaseActivity_MembersInjector<VB>(exceptionMappingsProvider, sharedPreferencesHandlerProvider);
  }

  // Direct field write, so exceptionMappings on BaseActivity must stay reachable from this
  // package.
  public static <VB extends ViewBinding> void injectExceptionMappings(BaseActivity<VB> instance,
      ExceptionHandlers exceptionMappings) {
    instance.exceptionMappings = exceptionMappings;
  }

  public static <VB extends ViewBinding> void injectSharedPreferencesHandler(
      BaseActivity<VB> instance, SharedPreferencesHandler sharedPreferencesHandler) {
    instance.sharedPreferencesHandler = sharedPreferencesHandler;
  }
}
