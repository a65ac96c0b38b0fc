/*
 * Fills the @Inject fields of a BrowseFilesFragment from three Dagger providers. injectMembers
 * sets the base class's exception handlers through BaseFragment_MembersInjector before the adapter
 * and the presenter. The static inject methods assign the package-private fields directly, one
 * field per method.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.presentation.ui.adapter.BrowseFilesAdapter;

public final class BrowseFilesFragment_MembersInjector implements MembersInjector<BrowseFilesFragment> {
  /**
   * Supplies the field declared in BaseFragment.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<BrowseFilesAdapter> cloudNodesAdapterProvider;

  private final Provider<BrowseFilesPresenter> browseFilesPresenterProvider;

  /**
   * Private; instances are built through create, which only stores the providers.
   */
  private BrowseFilesFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<BrowseFilesAdapter> cloudNodesAdapterProvider, Provider<BrowseFilesPresenter> browseFilesPresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.cloudNodesAdapterProvider = cloudNodesAdapterProvider;
    this.browseFilesPresenterProvider = browseFilesPresenterProvider;
  }

  @Override
  public void injectMembers(BrowseFilesFragment instance) {
    // Each get happens once per injection, so every injected fragment receives whatever the
    // providers return on that call.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectCloudNodesAdapter(instance, cloudNodesAdapterProvider.get());
    injectBrowseFilesPresenter(instance, browseFilesPresenterProvider.get());
  }

  public static MembersInjector<BrowseFilesFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<BrowseFilesAdapter> cloudNodesAdapterProvider, Provider<BrowseFilesPresenter> browseFilesPresenterProvider) {
    return new BrowseFilesFragment_MembersInjector(exceptionMappingsProvider, cloudNodesAdapterProvider, browseFilesPresenterProvider);
  }

  /**
   * Sets only the adapter field; the presenter and the base field are left untouched.
   */
  public static void injectCloudNodesAdapter(BrowseFilesFragment instance, BrowseFilesAdapter cloudNodesAdapter) {
    instance.cloudNodesAdapter = cloudNodesAdapter;
  }

  public static void injectBrowseFilesPresenter(BrowseFilesFragment instance, BrowseFilesPresenter browseFilesPresenter) {
    instance.browseFilesPresenter = browseFilesPresenter;
  }
}
