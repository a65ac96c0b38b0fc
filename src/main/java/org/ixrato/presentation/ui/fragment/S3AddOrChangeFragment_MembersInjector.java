/*
 * Supplies an S3AddOrChangeFragment with its exception mappings and its add-or-change presenter,
 * both taken from providers captured by create. injectMembers writes the base-class field before
 * the fragment's own one, and the static method sets the presenter alone.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;

public final class S3AddOrChangeFragment_MembersInjector implements MembersInjector<S3AddOrChangeFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider;

  private S3AddOrChangeFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.s3AddOrChangePresenterProvider = s3AddOrChangePresenterProvider;
  }

  @Override
  public void injectMembers(S3AddOrChangeFragment instance) {
    // Order matters only in that superclass members are populated first; both values come from
    // fresh get() calls on each injection.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.s3AddOrChangePresenter = s3AddOrChangePresenterProvider.get();
  }

  public static MembersInjector<S3AddOrChangeFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider) {
    return new S3AddOrChangeFragment_MembersInjector(exceptionMappingsProvider, s3AddOrChangePresenterProvider);
  }

  /**
   * Assigns the presenter without touching the exception mappings, so a fragment set up only this
   * way keeps whatever value that base field already held.
   */
  public static void injectS3AddOrChangePresenter(S3AddOrChangeFragment instance, S3AddOrChangePresenter s3AddOrChangePresenter) {
    instance.s3AddOrChangePresenter = s3AddOrChangePresenter;
  }
}
