/*
 * Callbacks the use cases invoke with a result or an error, followed by onFinished.
 */
package org.ixrato.domain.usecases;

public interface ResultHandler<T> {
	void onSuccess(T result);

	void onError(Throwable throwable);

	void onFinished();
}
