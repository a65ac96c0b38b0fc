/*
 * Builds the intent for ChooseCloudServiceActivity with an optional subtitle. validate() checks
 * nothing, so build() succeeds whatever was set.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;

public class ChooseCloudServiceIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private String subtitle;

	ChooseCloudServiceIntentBuilder() {
	}

	public ChooseCloudServiceIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	public ChooseCloudServiceIntentBuilder withSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), ChooseCloudServiceActivity.class);
		if (preventGoingBackInHistory) {
			// The distinct flag bits summed equal their OR. They start the screen in a new task
			// after clearing the current one, so Back leads to no earlier screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// A null subtitle is still put, and ChooseCloudServiceIntentReader reads it as absent and
		// returns null.
		intent.putExtra("subtitle", subtitle);
		return intent;
	}

	private void validate() {
	}
}
