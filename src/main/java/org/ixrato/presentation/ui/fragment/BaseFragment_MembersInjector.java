/*
 * Sets the ExceptionHandlers field of any BaseFragment from a Dagger provider. Subclass injectors
 * call its static injectExceptionMappings directly, without an instance of this class, so the base
 * field is filled as part of their own injectMembers.
 */
package org.ixrato.presentation.ui.fragment;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<BaseFragment<VB>> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private BaseFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public void injectMembers(BaseFragment<VB> instance) {
    injectExceptionMappings(instance, exceptionMappingsProvider.get());
  }

  public static <VB extends ViewBinding> MembersInjector<BaseFragment<VB>> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new BaseFragment_MembersInjector<VB>(exceptionMappingsProvider);
  }

  // Writes the package-private field directly and accepts any binding type, so every fragment
  // injector can share it.
  public static <VB extends ViewBinding> void injectExceptionMappings(BaseFragment<VB> instance,
      ExceptionHandlers exceptionMappings) {
    instance.exceptionMappings = exceptionMappings;
  }
}
