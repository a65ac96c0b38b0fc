/*
 * Injects a SharedFilesFragment with four dependencies: exception mappings, a presenter and two
 * adapters, one for files and one for locations. create captures the four providers. Each
 * injectMembers call fetches one value from each provider and assigns them, base-class field
 * first. The three static methods each set a single subclass field from a value the caller
 * supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.presentation.ui.adapter.SharedFilesAdapter;
import org.ixrato.presentation.ui.adapter.SharedLocationsAdapter;

/**
 * Four providers make this the widest injector shown; constructor argument order must match the
 * field assignments in create.
 */
public final class SharedFilesFragment_MembersInjector implements MembersInjector<SharedFilesFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedFilesPresenter> presenterProvider;

  private final Provider<SharedFilesAdapter> filesAdapterProvider;

  private final Provider<SharedLocationsAdapter> locationsAdapterProvider;

  private SharedFilesFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedFilesPresenter> presenterProvider, Provider<SharedFilesAdapter> filesAdapterProvider, Provider<SharedLocationsAdapter> locationsAdapterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.presenterProvider = presenterProvider;
    this.filesAdapterProvider = filesAdapterProvider;
    this.locationsAdapterProvider = locationsAdapterProvider;
  }

  @Override
  public void injectMembers(SharedFilesFragment instance) {
    // Exception mappings go through the shared BaseFragment helper, then the presenter and the two
    // adapters are assigned directly to package-visible fields.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.presenter = presenterProvider.get();
    instance.filesAdapter = filesAdapterProvider.get();
    instance.locationsAdapter = locationsAdapterProvider.get();
  }

  /**
   * Arguments pass straight to the private constructor in the same order, so swapping the two
   * adapter providers here would swap the fields they fill.
   */
  public static MembersInjector<SharedFilesFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedFilesPresenter> presenterProvider, Provider<SharedFilesAdapter> filesAdapterProvider, Provider<SharedLocationsAdapter> locationsAdapterProvider) {
    return new SharedFilesFragment_MembersInjector(exceptionMappingsProvider, presenterProvider, filesAdapterProvider, locationsAdapterProvider);
  }

  public static void injectPresenter(SharedFilesFragment instance, SharedFilesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFilesAdapter(SharedFilesFragment instance, SharedFilesAdapter filesAdapter) {
    instance.filesAdapter = filesAdapter;
  }

  /**
   * Sets the locations adapter alone; filesAdapter keeps its current value.
   */
  public static void injectLocationsAdapter(SharedFilesFragment instance, SharedLocationsAdapter locationsAdapter) {
    instance.locationsAdapter = locationsAdapter;
  }
}
