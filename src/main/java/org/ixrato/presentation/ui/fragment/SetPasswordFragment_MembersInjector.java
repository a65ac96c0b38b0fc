/*
 * Injects a SetPasswordFragment with exception mappings, a password presenter and a
 * PasswordStrengthUtil from three providers. injectMembers fetches and assigns them in that order,
 * starting with the BaseFragment field. The two static helpers each replace one subclass field
 * with a value the caller supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.presentation.util.PasswordStrengthUtil;

public final class SetPasswordFragment_MembersInjector implements MembersInjector<SetPasswordFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SetPasswordPresenter> setPasswordPresenterProvider;

  private final Provider<PasswordStrengthUtil> passwordStrengthUtilProvider;

  /**
   * Providers are captured once here and reused for every fragment this injector handles.
   */
  private SetPasswordFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SetPasswordPresenter> setPasswordPresenterProvider, Provider<PasswordStrengthUtil> passwordStrengthUtilProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
    this.passwordStrengthUtilProvider = passwordStrengthUtilProvider;
  }

  @Override
  public void injectMembers(SetPasswordFragment instance) {
    // get() is called on each provider during every injection, so repeated injection of the same
    // fragment can replace earlier presenter and utility instances if the bindings return new
    // ones.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
    instance.passwordStrengthUtil = passwordStrengthUtilProvider.get();
  }

  public static MembersInjector<SetPasswordFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SetPasswordPresenter> setPasswordPresenterProvider, Provider<PasswordStrengthUtil> passwordStrengthUtilProvider) {
    return new SetPasswordFragment_MembersInjector(exceptionMappingsProvider, setPasswordPresenterProvider, passwordStrengthUtilProvider);
  }

  public static void injectSetPasswordPresenter(SetPasswordFragment instance, SetPasswordPresenter setPasswordPresenter) {
    instance.setPasswordPresenter = setPasswordPresenter;
  }

  /**
   * Writes only the strength utility; the presenter and exception mappings are left untouched.
   */
  public static void injectPasswordStrengthUtil(SetPasswordFragment instance, PasswordStrengthUtil passwordStrengthUtil) {
    instance.passwordStrengthUtil = passwordStrengthUtil;
  }
}
