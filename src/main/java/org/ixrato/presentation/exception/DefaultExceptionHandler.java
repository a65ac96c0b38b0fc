package org.ixrato.presentation.exception;

import android.content.Context;

import javax.inject.Inject;

import org.ixrato.presentation.R;

/**
 * The message for a failure no other handler knows.
 */
public class DefaultExceptionHandler {

	private final Context context;

	@Inject
	public DefaultExceptionHandler(Context context) {
		this.context = context;
	}

	public String messageFor(Throwable e) {
		return context.getString(R.string.error_generic);
	}
}
