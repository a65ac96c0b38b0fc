package org.ixrato.domain.usecases;

import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.ProgressState;

/**
 * An item of a running use case: a progress alone, or the final value. The final value carries a
 * completed progress, since every item's progress is handed on.
 */
public class ResultWithProgress<R, S extends ProgressState> {

	private final R value;
	private final Progress<S> progress;

	private ResultWithProgress(R value, Progress<S> progress) {
		this.value = value;
		this.progress = progress;
	}

	public static <R, S extends ProgressState> ResultWithProgress<R, S> progress(Progress<S> progress) {
		return new ResultWithProgress<>(null, progress);
	}

	public static <R, S extends ProgressState> ResultWithProgress<R, S> finalResult(R value) {
		return new ResultWithProgress<>(value, Progress.completed(null));
	}

	/**
	 * Null for a progress-only item.
	 */
	public R value() {
		return value;
	}

	public Progress<S> progress() {
		return progress;
	}
}
