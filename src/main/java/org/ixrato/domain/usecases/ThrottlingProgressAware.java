package org.ixrato.domain.usecases;

import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.ProgressState;

/**
 * Hands on a progress only when it tells something new: another state (e.g. the next file), another
 * whole percentage, or the completion. The transfers report on every buffer; this keeps the UI from
 * drowning in updates.
 */
public class ThrottlingProgressAware<T extends ProgressState> implements ProgressAware<T> {

	private final ProgressAware<T> delegate;
	private Progress<T> last;

	public ThrottlingProgressAware(ProgressAware<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onProgress(Progress<T> progress) {
		synchronized (this) {
			if (last != null //
					&& last.state() == progress.state() //
					&& last.isCompleted() == progress.isCompleted() //
					&& last.asPercentage() == progress.asPercentage()) {
				return;
			}
			last = progress;
		}
		delegate.onProgress(progress);
	}
}
