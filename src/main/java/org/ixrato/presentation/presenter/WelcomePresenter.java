/*
 * Drives the first-run screen's notification and screen-lock choices. The notification button asks
 * the system for POST_NOTIFICATIONS on Android 13 and above, and reports the permission as granted
 * at once on older versions. The system's answer comes back through the @Callback method
 * requestWelcomeNotificationPermission, which passes the granted flag to the view. The screen-lock
 * checkbox writes its negated value to the shared preferences.
 */
package org.ixrato.presentation.presenter;

import android.Manifest;
import android.os.Build;

import javax.inject.Inject;

import org.ixrato.domain.usecases.DoLicenseCheckUseCase;
import org.ixrato.generator.Callback;
import org.ixrato.presentation.R;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.service.ProductPricesCache;
import org.ixrato.presentation.ui.activity.view.WelcomeView;
import org.ixrato.presentation.workflow.PermissionsResult;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * The first-run flow: the licence page, the permission to show notifications and the screen-lock
 * advice.
 */
public class WelcomePresenter extends LicensePresenter<WelcomeView> {

	@Inject
	public WelcomePresenter(ExceptionHandlers exceptionHandlers, DoLicenseCheckUseCase doLicenseCheckUseCase, SharedPreferencesHandler sharedPreferencesHandler, ProductPricesCache productPricesCache) {
		super(exceptionHandlers, doLicenseCheckUseCase, sharedPreferencesHandler, productPricesCache);
	}

	/**
	 * Before Android 13 notifications need no permission.
	 */
	public void onNotificationPermissionClicked() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// The callback handle carries the same name as the @Callback method below, so renaming
			// one means renaming the other; the string resource is the message given for a denied
			// request.
			requestPermissions(PermissionsResultCallbacks.requestWelcomeNotificationPermission(), R.string.welcome_notifications_permission_denied, Manifest.permission.POST_NOTIFICATIONS);
		} else {
			// With no permission to ask for, the view gets the same granted state that an accepted
			// request would give.
			getView().showNotificationPermissionGranted(true);
		}
	}

	@Callback
	void requestWelcomeNotificationPermission(PermissionsResult result) {
		getView().showNotificationPermissionGranted(result.granted());
	}

	/**
	 * Whether the vault list reminds of a missing screen lock.
	 */
	public void onScreenLockReminderChanged(boolean doNotRemind) {
		// The checkbox means "do not remind" and the preference means "ask", so the value is
		// negated: ticking the box (true) stores false.
		sharedPreferencesHandler.askForScreenLock(!doNotRemind);
	}
}
