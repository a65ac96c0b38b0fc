package org.ixrato.presentation.presenter;

import android.content.Context;

/**
 * Gives intent builders the context to start activities from. It is an activity context, as the
 * builders start activities without FLAG_ACTIVITY_NEW_TASK.
 */
public interface ContextHolder {

	Context context();
}
