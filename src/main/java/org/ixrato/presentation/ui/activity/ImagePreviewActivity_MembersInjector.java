/*
 * Sets the injectable fields of an ImagePreviewActivity through Dagger's MembersInjector contract.
 * The create factory stores three providers without calling them. injectMembers then pulls one
 * value from each provider and writes it into the activity: the exception and preference handlers
 * go to BaseActivity_MembersInjector first, then the presenter field is set directly. The static
 * injectPresenter sets that one field alone.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.ImagePreviewPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<ImagePreviewPresenter> presenterProvider;

  private ImagePreviewActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ImagePreviewPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call asks the providers again, so two activities injected in a row may get the same or
   * different objects, depending on how each provider was bound.
   */
  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImagePreviewActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<ImagePreviewPresenter> presenterProvider) {
    return new ImagePreviewActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  public static void injectPresenter(ImagePreviewActivity instance, ImagePreviewPresenter presenter) {
    // This is a plain field store, so presenter must stay non-private and visible from this
    // package.
    instance.presenter = presenter;
  }
}
