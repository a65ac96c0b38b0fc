/*
 * Builds the explicit intent for LicenseCheckActivity and always writes lockedAction into the
 * extras, even when it is null. startActivity builds and launches through the holder's context.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.LicenseCheckActivity;

public class LicenseCheckIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private String lockedAction;

	LicenseCheckIntentBuilder() {
	}

	public LicenseCheckIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	public LicenseCheckIntentBuilder withLockedAction(String lockedAction) {
		this.lockedAction = lockedAction;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), LicenseCheckActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// An unset value is stored as a null mapping. The reader treats that as absent and returns
		// null, which its optional read permits.
		intent.putExtra("lockedAction", lockedAction);
		return intent;
	}

	private void validate() {
	}
}
