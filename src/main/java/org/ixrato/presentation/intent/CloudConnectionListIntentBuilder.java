/*
 * Builds the intent for CloudConnectionListActivity from a cloud type, a dialog title and a
 * Boolean that says whether a click on a connection ends the screen. All three are required.
 * build() and startActivity() call validate() first, which throws IllegalStateException for the
 * first unset value, checked in the order cloudType, dialogTitle, finishOnCloudItemClick.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;

public class CloudConnectionListIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private CloudTypeModel cloudType;
	private String dialogTitle;
	/**
	 * Boxed, so an unset value stays null and validate() can tell it apart from false.
	 */
	private Boolean finishOnCloudItemClick;

	CloudConnectionListIntentBuilder() {
	}

	public CloudConnectionListIntentBuilder preventGoingBackInHistory() {
		this.preventGoingBackInHistory = true;
		return this;
	}

	public CloudConnectionListIntentBuilder withCloudType(CloudTypeModel cloudType) {
		this.cloudType = cloudType;
		return this;
	}

	public CloudConnectionListIntentBuilder withDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
		return this;
	}

	public CloudConnectionListIntentBuilder withFinishOnCloudItemClick(Boolean finishOnCloudItemClick) {
		this.finishOnCloudItemClick = finishOnCloudItemClick;
		return this;
	}

	@Override
	public void startActivity(ContextHolder contextHolder) {
		contextHolder.context().startActivity(build(contextHolder));
	}

	@Override
	public Intent build(ContextHolder contextHolder) {
		validate();

		Intent intent = new Intent(contextHolder.context(), CloudConnectionListActivity.class);
		if (preventGoingBackInHistory) {
			// The two flags occupy different bits, so + equals |. Together they clear the current
			// task and start a new one, so Back cannot return to earlier screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Keys must match CloudConnectionListIntentReader.
		intent.putExtra("cloudType", cloudType);
		intent.putExtra("dialogTitle", dialogTitle);
		intent.putExtra("finishOnCloudItemClick", finishOnCloudItemClick);
		return intent;
	}

	/**
	 * Stops at the first null, so a caller missing two values learns of only one per attempt.
	 */
	private void validate() {
		if (cloudType == null) {
			throw new IllegalStateException("Parameter cloudType is required for cloudConnectionListActivity");
		}
		if (dialogTitle == null) {
			throw new IllegalStateException("Parameter dialogTitle is required for cloudConnectionListActivity");
		}
		if (finishOnCloudItemClick == null) {
			throw new IllegalStateException("Parameter finishOnCloudItemClick is required for cloudConnectionListActivity");
		}
	}
}
