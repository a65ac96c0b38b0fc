/*
 * Injects a TextEditorFragment with exception mappings and a text editor presenter taken from two
 * providers fixed by create. injectMembers assigns the base-class field before the presenter, and
 * the static helper sets the presenter alone.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.TextEditorPresenter;

public final class TextEditorFragment_MembersInjector implements MembersInjector<TextEditorFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<TextEditorPresenter> textEditorPresenterProvider;

  /**
   * Stores the providers without calling them; no value is obtained until injectMembers runs.
   */
  private TextEditorFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<TextEditorPresenter> textEditorPresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.textEditorPresenterProvider = textEditorPresenterProvider;
  }

  @Override
  public void injectMembers(TextEditorFragment instance) {
    // Each call asks both providers for a value, so every injected fragment gets whatever the
    // bindings return at that moment.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.textEditorPresenter = textEditorPresenterProvider.get();
  }

  public static MembersInjector<TextEditorFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<TextEditorPresenter> textEditorPresenterProvider) {
    return new TextEditorFragment_MembersInjector(exceptionMappingsProvider, textEditorPresenterProvider);
  }

  /**
   * Direct assignment with no provider; the exception mappings field is not touched.
   */
  public static void injectTextEditorPresenter(TextEditorFragment instance, TextEditorPresenter textEditorPresenter) {
    instance.textEditorPresenter = textEditorPresenter;
  }
}
