/*
 * Injects a CloudSettingsFragment by pulling the exception mappings, a settings presenter and a
 * settings adapter from three providers fixed at creation. injectMembers writes them in that
 * order, superclass field before subclass fields. The static helpers perform single assignments
 * without providers.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.presentation.ui.adapter.CloudSettingsAdapter;

public final class CloudSettingsFragment_MembersInjector implements MembersInjector<CloudSettingsFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider;

  private final Provider<CloudSettingsAdapter> cloudSettingsAdapterProvider;

  /**
   * Keeps only the three providers and no per-fragment state, so one injector can serve any number
   * of fragments.
   */
  private CloudSettingsFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider, Provider<CloudSettingsAdapter> cloudSettingsAdapterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.cloudSettingsPresenterProvider = cloudSettingsPresenterProvider;
    this.cloudSettingsAdapterProvider = cloudSettingsAdapterProvider;
  }

  @Override
  public void injectMembers(CloudSettingsFragment instance) {
    // Exception mappings are routed through the BaseFragment injector rather than assigned here;
    // adding a new base-class dependency therefore changes that helper, not this line.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.cloudSettingsPresenter = cloudSettingsPresenterProvider.get();
    instance.cloudSettingsAdapter = cloudSettingsAdapterProvider.get();
  }

  public static MembersInjector<CloudSettingsFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider, Provider<CloudSettingsAdapter> cloudSettingsAdapterProvider) {
    return new CloudSettingsFragment_MembersInjector(exceptionMappingsProvider, cloudSettingsPresenterProvider, cloudSettingsAdapterProvider);
  }

  public static void injectCloudSettingsPresenter(CloudSettingsFragment instance, CloudSettingsPresenter cloudSettingsPresenter) {
    instance.cloudSettingsPresenter = cloudSettingsPresenter;
  }

  /**
   * Overwrites the adapter field unconditionally; a null argument is stored as null.
   */
  public static void injectCloudSettingsAdapter(CloudSettingsFragment instance, CloudSettingsAdapter cloudSettingsAdapter) {
    instance.cloudSettingsAdapter = cloudSettingsAdapter;
  }
}
