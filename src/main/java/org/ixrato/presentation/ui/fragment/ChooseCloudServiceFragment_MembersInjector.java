/*
 * Fills the @Inject fields of a ChooseCloudServiceFragment from three Dagger providers.
 * injectMembers first sets the base class's exception handlers through
 * BaseFragment_MembersInjector, then the presenter and the adapter. Each static inject method
 * writes one package-private field directly.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.presentation.ui.adapter.CloudsAdapter;

public final class ChooseCloudServiceFragment_MembersInjector implements MembersInjector<ChooseCloudServiceFragment> {
  /**
   * Provider for the field declared in BaseFragment.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<ChooseCloudServicePresenter> chooseCloudServicePresenterProvider;

  private final Provider<CloudsAdapter> cloudsAdapterProvider;

  /**
   * Private, so create is the only way to build one; it just stores the providers.
   */
  private ChooseCloudServiceFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<ChooseCloudServicePresenter> chooseCloudServicePresenterProvider, Provider<CloudsAdapter> cloudsAdapterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.chooseCloudServicePresenterProvider = chooseCloudServicePresenterProvider;
    this.cloudsAdapterProvider = cloudsAdapterProvider;
  }

  @Override
  public void injectMembers(ChooseCloudServiceFragment instance) {
    // The superclass field comes first, then the fragment's own fields, each taken from a fresh
    // get call on its provider.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectChooseCloudServicePresenter(instance, chooseCloudServicePresenterProvider.get());
    injectCloudsAdapter(instance, cloudsAdapterProvider.get());
  }

  /**
   * No provider is called here; get runs only in injectMembers.
   */
  public static MembersInjector<ChooseCloudServiceFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<ChooseCloudServicePresenter> chooseCloudServicePresenterProvider, Provider<CloudsAdapter> cloudsAdapterProvider) {
    return new ChooseCloudServiceFragment_MembersInjector(exceptionMappingsProvider, chooseCloudServicePresenterProvider, cloudsAdapterProvider);
  }

  /**
   * Can also be called on its own; it sets only the presenter field.
   */
  public static void injectChooseCloudServicePresenter(ChooseCloudServiceFragment instance, ChooseCloudServicePresenter chooseCloudServicePresenter) {
    instance.chooseCloudServicePresenter = chooseCloudServicePresenter;
  }

  public static void injectCloudsAdapter(ChooseCloudServiceFragment instance, CloudsAdapter cloudsAdapter) {
    instance.cloudsAdapter = cloudsAdapter;
  }
}
