/*
 * Welcome flow contract: DialogView's dialogs plus the notification permission result.
 */
package org.ixrato.presentation.ui.activity.view;

public interface WelcomeView extends DialogView {

	void showNotificationPermissionGranted(boolean granted);
}
