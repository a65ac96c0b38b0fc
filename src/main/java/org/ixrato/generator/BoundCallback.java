package org.ixrato.generator;

import java.io.Serializable;

/**
 * A presenter method waiting for a result (of an activity or a permission request), with the
 * values bound when the request was made. Presenters keep these across recreation in their saved
 * state, so the bound values must be serializable too.
 */
public abstract class BoundCallback<P, R> implements Serializable {

	private final Class<P> presenterClass;
	private final Class<R> resultClass;
	private final Object[] boundArgs;

	protected BoundCallback(Class<P> presenterClass, Class<R> resultClass, Object... boundArgs) {
		this.presenterClass = presenterClass;
		this.resultClass = resultClass;
		this.boundArgs = boundArgs;
	}

	/**
	 * args[0] is the result, args[1..] the bound values in the order given to the constructor.
	 */
	public abstract void doCall(P presenter, Object[] args);

	/**
	 * Whether the callback also gets results other than RESULT_OK (e.g. a cancelled activity).
	 */
	public boolean acceptsNonOkResults() {
		return false;
	}

	public void call(Object presenter, Object result) {
		Object[] args = new Object[boundArgs.length + 1];
		args[0] = resultClass.cast(result);
		System.arraycopy(boundArgs, 0, args, 1, boundArgs.length);
		doCall(presenterClass.cast(presenter), args);
	}
}
