/*
 * Builds the Intent for VaultListActivity, optionally clearing the task, and carries one optional
 * Boolean extra that VaultListIntentReader reads under the same key. Nothing is required, so build
 * succeeds on a freshly created builder.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.VaultListActivity;

public class VaultListIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private Boolean stopEditFileNotification;

	VaultListIntentBuilder() {
	}

	public VaultListIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	public VaultListIntentBuilder withStopEditFileNotification(Boolean stopEditFileNotification) {
		this.stopEditFileNotification = stopEditFileNotification;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		validate();
		Intent intent = new Intent(view.context(), VaultListActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// Written even when null, because the reader treats a null value the same as an absent key
		// and returns null.
		intent.putExtra("stopEditFileNotification", stopEditFileNotification);

		return intent;
	}

	private void validate() {
	}

}
