package org.ixrato.presentation.ui.activity.view;

import android.app.Activity;

import org.ixrato.presentation.presenter.ContextHolder;

/**
 * What every presenter needs of its screen. Each screen's own view interface extends this one.
 */
public interface View extends ContextHolder {

	Activity activity();

	void showError(String message);

	void showMessage(int messageId);

	void finish();
}
