/*
 * Builds the Intent that opens SetPasswordActivity from a ContextHolder's Context, and can start
 * it directly. startActivity just delegates to build, so both paths share the same flag handling.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.SetPasswordActivity;

public class SetPasswordIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;

	SetPasswordIntentBuilder() {
	}

	public SetPasswordIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		validate();
		Intent intent = new Intent(view.context(), SetPasswordActivity.class);
		if (preventGoingBackInHistory) {
			// NEW_TASK together with CLEAR_TASK empties the task the activity lands in, leaving no
			// earlier screen to go Back to.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		return intent;
	}

	private void validate() {
	}

}
