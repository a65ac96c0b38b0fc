/*
 * Injects a VaultListFragment with exception mappings, a vault list presenter and a vaults adapter
 * from three providers held by the injector. injectMembers obtains each value on every call and
 * writes them in order, base-class field first. The static helpers set the presenter or the
 * adapter individually from values the caller supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.presentation.ui.adapter.VaultsAdapter;

public final class VaultListFragment_MembersInjector implements MembersInjector<VaultListFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<VaultListPresenter> vaultListPresenterProvider;

  private final Provider<VaultsAdapter> vaultsAdapterProvider;

  private VaultListFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<VaultListPresenter> vaultListPresenterProvider, Provider<VaultsAdapter> vaultsAdapterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.vaultListPresenterProvider = vaultListPresenterProvider;
    this.vaultsAdapterProvider = vaultsAdapterProvider;
  }

  @Override
  public void injectMembers(VaultListFragment instance) {
    // If a provider throws, the fields assigned before it keep their new values and later ones are
    // not written.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.vaultListPresenter = vaultListPresenterProvider.get();
    instance.vaultsAdapter = vaultsAdapterProvider.get();
  }

  public static MembersInjector<VaultListFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<VaultListPresenter> vaultListPresenterProvider, Provider<VaultsAdapter> vaultsAdapterProvider) {
    return new VaultListFragment_MembersInjector(exceptionMappingsProvider, vaultListPresenterProvider, vaultsAdapterProvider);
  }

  public static void injectVaultListPresenter(VaultListFragment instance, VaultListPresenter vaultListPresenter) {
    instance.vaultListPresenter = vaultListPresenter;
  }

  /**
   * Sets only the adapter; neither the presenter nor the exception mappings are read or changed.
   */
  public static void injectVaultsAdapter(VaultListFragment instance, VaultsAdapter vaultsAdapter) {
    instance.vaultsAdapter = vaultsAdapter;
  }
}
