/*
 * Builds the explicit intent for S3AddOrChangeActivity, placing the S3CloudModel under the s3Cloud
 * key; leaving it unset is allowed and sends null. preventGoingBackInHistory replaces the intent's
 * flags with CLEAR_TASK plus NEW_TASK.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;

public class S3AddOrChangeIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private S3CloudModel s3Cloud;

	S3AddOrChangeIntentBuilder() {
	}

	public S3AddOrChangeIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	public S3AddOrChangeIntentBuilder withS3Cloud(S3CloudModel s3Cloud) {
		this.s3Cloud = s3Cloud;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), S3AddOrChangeActivity.class);
		if (preventGoingBackInHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The putExtra overload chosen depends on whether S3CloudModel is Parcelable or
		// Serializable. The reader gets the value back through Bundle.get and an isInstance check.
		intent.putExtra("s3Cloud", s3Cloud);
		return intent;
	}

	private void validate() {
	}
}
