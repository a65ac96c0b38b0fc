package org.ixrato.domain.usecases.cloud;

/**
 * How far a transfer in a state (e.g. the upload of a file) has come: current of total bytes. A
 * completed progress counts as 100 %.
 */
public class Progress<T extends ProgressState> {

	private final T state;
	private final long current;
	private final long total;
	private final boolean completed;

	private Progress(T state, long current, long total, boolean completed) {
		this.state = state;
		this.current = current;
		this.total = total;
		this.completed = completed;
	}

	/**
	 * total may be 0 or less when unknown; the percentage then stays 0 until completed.
	 */
	public static <T extends ProgressState> Progress<T> progress(T state, long current, long total) {
		return new Progress<>(state, current, total, false);
	}

	/**
	 * state may be null when only the end of the whole operation is told.
	 */
	public static <T extends ProgressState> Progress<T> completed(T state) {
		return new Progress<>(state, 0, 0, true);
	}

	public T state() {
		return state;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * 0 to 100.
	 */
	public int asPercentage() {
		if (completed) {
			return 100;
		}
		if (total <= 0) {
			return 0;
		}
		return (int) Math.max(0, Math.min(100, current * 100 / total));
	}
}
