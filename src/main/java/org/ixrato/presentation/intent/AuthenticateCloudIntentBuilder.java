/*
 * Builds the intent that opens AuthenticateCloudActivity for one connection. withCloud() must be
 * called first, because build() and startActivity() both run validate(), which throws
 * IllegalStateException when no cloud was set.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;

public class AuthenticateCloudIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private CloudModel cloud;

	AuthenticateCloudIntentBuilder() {
	}

	public AuthenticateCloudIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	public AuthenticateCloudIntentBuilder withCloud(CloudModel cloud) {
		this.cloud = cloud;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), AuthenticateCloudActivity.class);
		if (preventGoingBackInHistory) {
			// setFlags replaces any flags already on the intent. The sum of the two distinct bits
			// equals their OR, and it clears the current task and starts a new one, so Back leads
			// to no earlier screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Key must match AuthenticateCloudIntentReader.
		intent.putExtra("cloud", cloud);
		return intent;
	}

	private void validate() {
		if (cloud == null) {
			throw new IllegalStateException("Parameter cloud is required for authenticateCloudActivity");
		}
	}
}
