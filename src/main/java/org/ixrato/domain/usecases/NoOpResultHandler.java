/*
 * Base handler whose callbacks do nothing, so subclasses override only the ones they need.
 */
package org.ixrato.domain.usecases;

public abstract class NoOpResultHandler<T> implements ResultHandler<T> {

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(T result) {
	}

}
