/*
 * Builds, or builds and starts, the intent for AuthenticatePCloudActivity. No extras are put, and
 * preventGoingBackInHistory() is the only setting.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.AuthenticatePCloudActivity;

public class AuthenticatePCloudIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;

	AuthenticatePCloudIntentBuilder() {
	}

	public AuthenticatePCloudIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		Intent intent = new Intent(contextHolder.context(), AuthenticatePCloudActivity.class);
		if (preventGoingBackInHistory) {
			// The flags are distinct bits, so + yields the same value as |. The pair starts the
			// screen in a new, cleared task, so Back cannot reach earlier screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
