/*
 * Connects an IxratoVariantsActivity to its exception mappings, preferences handler and
 * IxratoVariantsPresenter. A caller obtains the injector through create and then calls
 * injectMembers on an activity. That call reads each stored provider once and assigns the results:
 * the first two via BaseActivity_MembersInjector, the presenter via injectPresenter below.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.IxratoVariantsPresenter;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Fills the injectable fields of a IxratoVariantsActivity from the three providers held here.
 * This class does not create the activity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IxratoVariantsActivity_MembersInjector implements MembersInjector<IxratoVariantsActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<IxratoVariantsPresenter> presenterProvider;

  // Providers are stored by reference. A null one is only detected as a NullPointerException when
  // injectMembers calls get on it.
  private IxratoVariantsActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<IxratoVariantsPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IxratoVariantsActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    // The presenter is written last, so a failure in either base provider leaves it untouched.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<IxratoVariantsActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<IxratoVariantsPresenter> presenterProvider) {
    return new IxratoVariantsActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Static, so the presenter can be set alone, for instance to replace it in an activity that was
  // already injected.
  public static void injectPresenter(IxratoVariantsActivity instance,
      IxratoVariantsPresenter presenter) {
    instance.presenter = presenter;
  }
}
