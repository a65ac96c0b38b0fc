/*
 * Dagger factory that builds DoUpdateUseCase instances from three providers. create stores the
 * providers, each get pulls the executor, post-execution thread and update check repository from
 * them and hands them to newInstance, which calls the injectable constructor directly.
 */
package org.ixrato.domain.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.UpdateCheckRepository;

public final class DoUpdateUseCase_Factory implements Factory<DoUpdateUseCase> {

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<UpdateCheckRepository> updateCheckRepositoryProvider;

	/**
	 * Private so instances come only through create.
	 */
	private DoUpdateUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
									Provider<UpdateCheckRepository> updateCheckRepositoryProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.updateCheckRepositoryProvider = updateCheckRepositoryProvider;
	}

	@Override
	public DoUpdateUseCase get() {
		// Calls every provider again on each get, so each call yields a new use case built from
		// whatever the providers return at that moment.
		return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), updateCheckRepositoryProvider.get());
	}

	public static DoUpdateUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
												 Provider<UpdateCheckRepository> updateCheckRepositoryProvider) {
		return new DoUpdateUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, updateCheckRepositoryProvider);
	}

	public static DoUpdateUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UpdateCheckRepository updateCheckRepository) {
		return new DoUpdateUseCase(threadExecutor, postExecutionThread, updateCheckRepository);
	}
}
