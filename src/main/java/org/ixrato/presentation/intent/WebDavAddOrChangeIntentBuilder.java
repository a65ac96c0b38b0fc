/*
 * Builds the Intent for WebDavAddOrChangeActivity, carrying an optional WebDavCloudModel that
 * WebDavAddOrChangeIntentReader reads back under the key webDavCloud. Leaving the cloud unset is
 * allowed, and the reader then yields null.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.WebDavCloudModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;

public class WebDavAddOrChangeIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private WebDavCloudModel webDavCloud;

	WebDavAddOrChangeIntentBuilder() {
	}

	public WebDavAddOrChangeIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	public WebDavAddOrChangeIntentBuilder withWebDavCloud(WebDavCloudModel webDavCloud) {
		this.webDavCloud = webDavCloud;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		validate();
		Intent intent = new Intent(view.context(), WebDavAddOrChangeActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// WebDavCloudModel must fit a Parcelable or Serializable putExtra overload for this to
		// compile. On arrival, the reader's isInstance check confirms the class.
		intent.putExtra("webDavCloud", webDavCloud);

		return intent;
	}

	private void validate() {
	}

}
