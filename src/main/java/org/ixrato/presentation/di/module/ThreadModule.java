package org.ixrato.presentation.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import org.ixrato.data.executor.JobExecutor;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.presentation.UIThread;

/**
 * Use cases run on the job executor and hand their results to the main thread.
 */
@Module
public class ThreadModule {

	@Singleton
	@Provides
	ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
		return jobExecutor;
	}

	@Singleton
	@Provides
	PostExecutionThread providePostExecutionThread(UIThread uiThread) {
		return uiThread;
	}
}
