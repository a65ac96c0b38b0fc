/*
 * Builds ChangePasswordUseCase instances for dependency injection from three providers. Each get
 * call pulls one value from every provider and passes them to newInstance, so every call returns a
 * new use case. Because the constructor is private, factories are obtained through create.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordUseCase> {

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<CloudRepository> cloudRepositoryProvider;

	private ChangePasswordUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider,
			Provider<CloudRepository> cloudRepositoryProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.cloudRepositoryProvider = cloudRepositoryProvider;
	}

	@Override
	public ChangePasswordUseCase get() {
		return newInstance(
				threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
	}

	public static ChangePasswordUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider,
			Provider<CloudRepository> cloudRepositoryProvider) {
		return new ChangePasswordUseCase_Factory(
				threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
	}

	/**
	 * Constructs the use case directly from dependencies that already exist, bypassing the
	 * providers.
	 */
	public static ChangePasswordUseCase newInstance(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		return new ChangePasswordUseCase(threadExecutor, postExecutionThread, cloudRepository);
	}
}
