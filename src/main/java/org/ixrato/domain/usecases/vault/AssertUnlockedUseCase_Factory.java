/*
 * Builds AssertUnlockedUseCase instances for dependency injection from three providers. get
 * fetches one value from each provider per call and passes them to newInstance, so every call
 * yields a new use case. The private constructor makes create the way to obtain a factory.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class AssertUnlockedUseCase_Factory implements Factory<AssertUnlockedUseCase> {

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<VaultRepository> vaultRepositoryProvider;

	private AssertUnlockedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider,
			Provider<VaultRepository> vaultRepositoryProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.vaultRepositoryProvider = vaultRepositoryProvider;
	}

	@Override
	public AssertUnlockedUseCase get() {
		return newInstance(
				threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get());
	}

	public static AssertUnlockedUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider,
			Provider<VaultRepository> vaultRepositoryProvider) {
		return new AssertUnlockedUseCase_Factory(
				threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
	}

	/**
	 * Builds the use case directly from existing dependencies without going through providers.
	 */
	public static AssertUnlockedUseCase newInstance(ThreadExecutor threadExecutor,
			PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
		return new AssertUnlockedUseCase(threadExecutor, postExecutionThread, vaultRepository);
	}
}
