/*
 * Fills the @Inject fields of a BiometricAuthSettingsFragment from four Dagger providers. It first
 * sets the base class's exception handlers through BaseFragment_MembersInjector, then the adapter,
 * the presenter and the preferences handler. create is the only way to build one, because the
 * constructor is private. Each static inject method assigns one package-private field directly, so
 * it can also be called on its own.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.presentation.ui.adapter.BiometricAuthSettingsAdapter;
import org.ixrato.util.SharedPreferencesHandler;

public final class BiometricAuthSettingsFragment_MembersInjector implements MembersInjector<BiometricAuthSettingsFragment> {
  /**
   * Provider for the field declared in BaseFragment rather than in the fragment itself.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<BiometricAuthSettingsAdapter> adapterProvider;

  private final Provider<BiometricAuthSettingsPresenter> biometricAuthSettingsPresenterProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private BiometricAuthSettingsFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<BiometricAuthSettingsAdapter> adapterProvider, Provider<BiometricAuthSettingsPresenter> biometricAuthSettingsPresenterProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.adapterProvider = adapterProvider;
    this.biometricAuthSettingsPresenterProvider = biometricAuthSettingsPresenterProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  /**
   * get is called on each provider for every injection, so whether the fragment receives a shared
   * or a new instance depends on each provider's binding.
   */
  @Override
  public void injectMembers(BiometricAuthSettingsFragment instance) {
    // The superclass field is set before the fragment's own three fields.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectBiometricAuthSettingsPresenter(instance, biometricAuthSettingsPresenterProvider.get());
    injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
  }

  /**
   * Returns a new injector holding the given providers; no provider is called until injectMembers
   * runs.
   */
  public static MembersInjector<BiometricAuthSettingsFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<BiometricAuthSettingsAdapter> adapterProvider, Provider<BiometricAuthSettingsPresenter> biometricAuthSettingsPresenterProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new BiometricAuthSettingsFragment_MembersInjector(exceptionMappingsProvider, adapterProvider, biometricAuthSettingsPresenterProvider, sharedPreferencesHandlerProvider);
  }

  /**
   * Each of these three methods sets one field and leaves the others untouched.
   */
  public static void injectAdapter(BiometricAuthSettingsFragment instance, BiometricAuthSettingsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBiometricAuthSettingsPresenter(BiometricAuthSettingsFragment instance, BiometricAuthSettingsPresenter biometricAuthSettingsPresenter) {
    instance.biometricAuthSettingsPresenter = biometricAuthSettingsPresenter;
  }

  public static void injectSharedPreferencesHandler(BiometricAuthSettingsFragment instance, SharedPreferencesHandler sharedPreferencesHandler) {
    instance.sharedPreferencesHandler = sharedPreferencesHandler;
  }
}
