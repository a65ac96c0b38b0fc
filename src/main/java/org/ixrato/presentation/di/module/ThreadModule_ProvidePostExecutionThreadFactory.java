/*
 * Dagger factory that takes a UIThread from its provider and passes it through the thread module,
 * which hands it back typed as the PostExecutionThread.
 */
package org.ixrato.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.presentation.UIThread;

public final class ThreadModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ThreadModule module;

  private final Provider<UIThread> uiThreadProvider;

  private ThreadModule_ProvidePostExecutionThreadFactory(ThreadModule module, Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UIThread provider is asked on every get, so this factory returns whatever that provider
    // gives, whether new or shared.
    return providePostExecutionThread(module, uiThreadProvider.get());
  }

  public static ThreadModule_ProvidePostExecutionThreadFactory create(ThreadModule module,
      Provider<UIThread> uiThreadProvider) {
    return new ThreadModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }

  public static PostExecutionThread providePostExecutionThread(ThreadModule instance, UIThread uiThread) {
    // The module method returns its argument unchanged. The precondition throws
    // NullPointerException if that is null.
    return Preconditions.checkNotNullFromProvides(instance.providePostExecutionThread(uiThread));
  }
}
