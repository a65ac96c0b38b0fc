/*
 * Dagger factory that builds DoLicenseCheckUseCase instances from three providers. create stores
 * the providers, each get pulls the executor, post-execution thread and preferences handler from
 * them and passes them to newInstance, which calls the injectable constructor directly;
 * newInstance can also be called without a factory.
 */
package org.ixrato.domain.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.util.SharedPreferencesHandler;

public final class DoLicenseCheckUseCase_Factory implements Factory<DoLicenseCheckUseCase> {

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

	/**
	 * Private so instances come only through create.
	 */
	private DoLicenseCheckUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
										  Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
		this.threadExecutorProvider = threadExecutorProvider;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
	}

	@Override
	public DoLicenseCheckUseCase get() {
		// Calls every provider again on each get, so each call yields a new use case built from
		// whatever the providers return at that moment.
		return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), sharedPreferencesHandlerProvider.get());
	}

	public static DoLicenseCheckUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
													   Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
		return new DoLicenseCheckUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, sharedPreferencesHandlerProvider);
	}

	public static DoLicenseCheckUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
													SharedPreferencesHandler sharedPreferencesHandler) {
		return new DoLicenseCheckUseCase(threadExecutor, postExecutionThread, sharedPreferencesHandler);
	}
}
