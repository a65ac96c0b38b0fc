/*
 * Dagger factory that gets a JobExecutor from its provider and passes it through the thread
 * module, which returns it as the ThreadExecutor that use cases run on.
 */
package org.ixrato.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.executor.JobExecutor;
import org.ixrato.domain.executor.ThreadExecutor;

public final class ThreadModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ThreadModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  private ThreadModule_ProvideThreadExecutorFactory(ThreadModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // Asks the job executor provider on each get. Whether the same executor comes back depends on
    // how that provider and this binding are scoped in the component.
    return provideThreadExecutor(module, jobExecutorProvider.get());
  }

  public static ThreadModule_ProvideThreadExecutorFactory create(ThreadModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ThreadModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }

  public static ThreadExecutor provideThreadExecutor(ThreadModule instance, JobExecutor jobExecutor) {
    // Throws NullPointerException if the module gives back null instead of the executor.
    return Preconditions.checkNotNullFromProvides(instance.provideThreadExecutor(jobExecutor));
  }
}
