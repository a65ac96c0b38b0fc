/*
 * A result handler that also receives progress reports typed by the given state.
 */
package org.ixrato.domain.usecases;

import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.ProgressState;

public interface ProgressAwareResultHandler<R, S extends ProgressState> extends ResultHandler<R> {

	void onProgress(Progress<S> progress);
}
