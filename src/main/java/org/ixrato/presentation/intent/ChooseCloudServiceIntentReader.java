/*
 * Reads the optional "subtitle" extra once, when the activity creates the reader, and keeps it for
 * subtitle(). A missing or null value gives null, and a non-String value throws
 * IllegalStateException.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.ChooseCloudServiceActivity;

public class ChooseCloudServiceIntentReader implements ChooseCloudServiceIntent {

	private String subtitle;

	public ChooseCloudServiceIntentReader(ChooseCloudServiceActivity caller) {
		Intent intent = caller.getIntent();
		this.subtitle = readExtra(intent, "subtitle", false, String.class);
	}

	/**
	 * A missing bundle or key is treated as a null value, and isRequired only decides whether null
	 * throws. A non-null value that is not an instance of type always throws.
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
	public String subtitle() {
		return this.subtitle;
	}
}
