/*
 * Fills the dependency fields of a CloudConnectionListFragment through Dagger's MembersInjector
 * contract. create stores three providers. Each injectMembers call asks every provider for a value
 * and writes it into the fragment: first the exception mappings held by the BaseFragment part,
 * then the fragment's own presenter and adapter. The static inject methods set one field each with
 * a value the caller supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.presentation.ui.adapter.CloudConnectionListAdapter;

public final class CloudConnectionListFragment_MembersInjector implements MembersInjector<CloudConnectionListFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<CloudConnectionListPresenter> cloudConnectionListPresenterProvider;

  private final Provider<CloudConnectionListAdapter> cloudConnectionListAdapterProvider;

  /**
   * Private, so create is the only way to build an injector; the providers are stored as given,
   * with no null check.
   */
  private CloudConnectionListFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<CloudConnectionListPresenter> cloudConnectionListPresenterProvider, Provider<CloudConnectionListAdapter> cloudConnectionListAdapterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.cloudConnectionListPresenterProvider = cloudConnectionListPresenterProvider;
    this.cloudConnectionListAdapterProvider = cloudConnectionListAdapterProvider;
  }

  @Override
  public void injectMembers(CloudConnectionListFragment instance) {
    // The base-class field is written first, through BaseFragment_MembersInjector, and the
    // subclass fields after it. get() runs again on every injection, so whether two fragments end
    // up sharing a presenter or adapter depends on each provider's binding, not on this class.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.cloudConnectionListPresenter = cloudConnectionListPresenterProvider.get();
    instance.cloudConnectionListAdapter = cloudConnectionListAdapterProvider.get();
  }

  public static MembersInjector<CloudConnectionListFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<CloudConnectionListPresenter> cloudConnectionListPresenterProvider, Provider<CloudConnectionListAdapter> cloudConnectionListAdapterProvider) {
    return new CloudConnectionListFragment_MembersInjector(exceptionMappingsProvider, cloudConnectionListPresenterProvider, cloudConnectionListAdapterProvider);
  }

  /**
   * Sets the presenter from a value the caller supplies, with no provider involved; injectMembers
   * makes the same assignment inline.
   */
  public static void injectCloudConnectionListPresenter(CloudConnectionListFragment instance, CloudConnectionListPresenter cloudConnectionListPresenter) {
    instance.cloudConnectionListPresenter = cloudConnectionListPresenter;
  }

  public static void injectCloudConnectionListAdapter(CloudConnectionListFragment instance, CloudConnectionListAdapter cloudConnectionListAdapter) {
    instance.cloudConnectionListAdapter = cloudConnectionListAdapter;
  }
}
