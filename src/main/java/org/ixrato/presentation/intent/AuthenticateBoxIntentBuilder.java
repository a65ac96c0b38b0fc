/*
 * Builds, or builds and starts, the intent that opens AuthenticateBoxActivity. No extras are put,
 * so the only option is whether the launch replaces the back stack.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.AuthenticateBoxActivity;

public class AuthenticateBoxIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;

	AuthenticateBoxIntentBuilder() {
	}

	public AuthenticateBoxIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		Intent intent = new Intent(contextHolder.context(), AuthenticateBoxActivity.class);
		if (preventGoingBackInHistory) {
			// The two flags are separate bits, so adding them gives the same value as OR-ing them.
			// Together they start the screen in a fresh, cleared task, so Back cannot return to
			// earlier screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
