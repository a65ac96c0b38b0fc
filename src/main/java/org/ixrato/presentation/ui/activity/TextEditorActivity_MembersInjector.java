/*
 * Sets the injectable fields of a TextEditorActivity through Dagger's MembersInjector contract.
 * create stores four providers, and injectMembers pulls one value from each in turn. The exception
 * handlers and shared-preferences handler go through BaseActivity_MembersInjector, then the editor
 * presenter and the license enforcer are assigned directly. The two static helpers each set one of
 * those directly assigned fields without involving the providers.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.TextEditorPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class TextEditorActivity_MembersInjector implements MembersInjector<TextEditorActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  /**
   * Queried once per injectMembers call, never at construction, so a provider that fails only
   * surfaces when an activity is injected.
   */
  private final Provider<TextEditorPresenter> textEditorPresenterProvider;

  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private TextEditorActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<TextEditorPresenter> textEditorPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.textEditorPresenterProvider = textEditorPresenterProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
  }

  /**
   * The assignments run in a fixed order. If one provider throws, the fields after it, such as
   * licenseEnforcer, keep their previous values.
   */
  @Override
  public void injectMembers(TextEditorActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.textEditorPresenter = textEditorPresenterProvider.get();
    instance.licenseEnforcer = licenseEnforcerProvider.get();
  }

  public static MembersInjector<TextEditorActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<TextEditorPresenter> textEditorPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    return new TextEditorActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, textEditorPresenterProvider, licenseEnforcerProvider);
  }

  public static void injectTextEditorPresenter(TextEditorActivity instance, TextEditorPresenter textEditorPresenter) {
    instance.textEditorPresenter = textEditorPresenter;
  }

  public static void injectLicenseEnforcer(TextEditorActivity instance, LicenseEnforcer licenseEnforcer) {
    // A plain field store that overwrites whatever enforcer the activity held.
    instance.licenseEnforcer = licenseEnforcer;
  }
}
