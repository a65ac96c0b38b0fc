/*
 * Builds the explicit intent for CreateVaultActivity, which carries no extras. startActivity
 * builds it and launches it through the holder's context.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.CreateVaultActivity;

public class CreateVaultIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;

	/**
	 * Package-private, so outside code obtains the builder through the static factory in Intents.
	 */
	CreateVaultIntentBuilder() {
	}

	/**
	 * Sets a one-way switch: repeat calls change nothing, and no method clears it.
	 */
	public CreateVaultIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), CreateVaultActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private void validate() {
	}
}
