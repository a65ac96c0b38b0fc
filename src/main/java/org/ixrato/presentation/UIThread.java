package org.ixrato.presentation;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.ixrato.domain.executor.PostExecutionThread;

/**
 * Use cases hand their results to the main (UI) thread.
 */
@Singleton
public class UIThread implements PostExecutionThread {

	@Inject
	public UIThread() {
	}

	@Override
	public Scheduler getScheduler() {
		return AndroidSchedulers.mainThread();
	}
}
