/*
 * Reads the optional webDavCloud extra from WebDavAddOrChangeActivity's Intent once, at
 * construction. The getter returns it as stored, or null if the launcher supplied none.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.WebDavCloudModel;
import org.ixrato.presentation.ui.activity.WebDavAddOrChangeActivity;

public class WebDavAddOrChangeIntentReader implements WebDavAddOrChangeIntent {

	private WebDavCloudModel webDavCloud;

	public WebDavAddOrChangeIntentReader(WebDavAddOrChangeActivity target) {
		Intent intent = target.getIntent();
		this.webDavCloud = readExtra(intent, "webDavCloud", false, WebDavCloudModel.class);

	}

	/**
	 * A missing bundle counts as a missing key. Optional misses return null, while required misses
	 * and values of the wrong class throw IllegalStateException with the key in the message.
	 */
	private static <T> T readExtra(Intent intent, String key, boolean required, Class<T> type) {
		Bundle extras = intent.getExtras();
		Object value = null;
		if (extras != null) {
			value = extras.get(key);
		}
		if (value == null) {
			if (required) {
				throw new IllegalStateException("Missing value for required extra " + key);
			} else {
				return null;
			}
		} else {
			if (!type.isInstance(value)) {
				throw new IllegalStateException("Invalid type of extra " + key + ". Expected " + type.getName() + " but got " + value.getClass().getName());
			}
			return type.cast(value);
		}
	}

	/**
	 * Null here means the launching Intent carried no cloud value.
	 */
	@Override
	public WebDavCloudModel webDavCloud() {
		return webDavCloud;
	}
}
