/*
 * Builds UploadFilesUseCase instances for dependency injection from five providers, one for each
 * constructor argument. get asks every provider for a fresh value on each call and hands the
 * values to newInstance, so each call returns a new use case. Because the constructor is private,
 * create is the way to build a factory, and newInstance lets code with concrete dependencies
 * construct the use case directly.
 */
package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class UploadFilesUseCase_Factory implements Factory<UploadFilesUseCase> {

	/**
	 * The providers are stored as given and queried only inside get; this class holds no cached
	 * dependency values.
	 */
	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<Context> contextProvider;

	private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

	private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

	private UploadFilesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
									   Provider<PostExecutionThread> postExecutionThreadProvider,
									   Provider<Context> contextProvider,
									   Provider<CloudContentRepository> cloudContentRepositoryProvider,
									   Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.contextProvider = contextProvider;
		this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
		this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
	}

	@Override
	public UploadFilesUseCase get() {
		return newInstance(
				threadExecutorProvider.get(), postExecutionThreadProvider.get(), contextProvider.get(), cloudContentRepositoryProvider.get(),
				vaultDocumentRepositoryProvider.get());
	}

	/**
	 * Static entry point that wraps the five providers in a new factory.
	 */
	public static UploadFilesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
													Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Context> contextProvider,
													Provider<CloudContentRepository> cloudContentRepositoryProvider,
													Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
		return new UploadFilesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, contextProvider, cloudContentRepositoryProvider,
				vaultDocumentRepositoryProvider);
	}

	/**
	 * Creates the use case from dependencies that already exist, without going through any
	 * providers.
	 */
	public static UploadFilesUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context,
												 CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		return new UploadFilesUseCase(threadExecutor, postExecutionThread, context, cloudContentRepository, vaultDocumentRepository);
	}
}
