/*
 * Reads the cloud connection list screen's launch extras once, in the constructor, and the
 * accessors return those stored values. All three extras are required, so an intent that lacks
 * one, or holds one of the wrong type, makes construction throw IllegalStateException.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.ui.activity.CloudConnectionListActivity;

public class CloudConnectionListIntentReader implements CloudConnectionListIntent {

	private CloudTypeModel cloudType;
	private String dialogTitle;
	private Boolean finishOnCloudItemClick;

	public CloudConnectionListIntentReader(CloudConnectionListActivity caller) {
		Intent intent = caller.getIntent();
		this.cloudType = readExtra(intent, "cloudType", true, CloudTypeModel.class);
		this.dialogTitle = readExtra(intent, "dialogTitle", true, String.class);
		// Boolean.class matches the boxed value a bundle holds for a putExtra(boolean) call.
		this.finishOnCloudItemClick = readExtra(intent, "finishOnCloudItemClick", true, Boolean.class);
	}

	/**
	 * A null bundle, or a key mapped to null, counts as absent. Example: an Integer under
	 * dialogTitle fails isInstance, giving "Expected java.lang.String but got java.lang.Integer".
	 */
	private static <T> T readExtra(Intent intent, String extraName, boolean isRequired, Class<T> type) {
		Bundle bundle = intent.getExtras();
		Object value = bundle != null ? bundle.get(extraName) : null;

		if (value == null) {
			if (isRequired) {
				throw new IllegalStateException("Missing value for required extra " + extraName);
			} else {
				return null;
			}
		} else if (!type.isInstance(value)) {
			throw new IllegalStateException("Invalid type of extra " + extraName + ". Expected " + type.getName() + " but got " + value.getClass().getName());
		} else {
			return type.cast(value);
		}
	}

	@Override
	public CloudTypeModel cloudType() {
		return this.cloudType;
	}

	@Override
	public String dialogTitle() {
		return this.dialogTitle;
	}

	@Override
	public Boolean finishOnCloudItemClick() {
		return this.finishOnCloudItemClick;
	}
}
