/*
 * Reads the optional stopEditFileNotification extra from VaultListActivity's Intent at
 * construction and returns it unchanged from the getter.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.VaultListActivity;

public class VaultListIntentReader implements VaultListIntent {

	private Boolean stopEditFileNotification;

	public VaultListIntentReader(VaultListActivity target) {
		Intent intent = target.getIntent();
		this.stopEditFileNotification = readExtra(intent, "stopEditFileNotification", false, Boolean.class);

	}

	/**
	 * Returns null when the bundle or key is absent and the extra is optional. Throws
	 * IllegalStateException when a required extra is missing or a value is not an instance of
	 * type.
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
	 * Has three states: true, false, or null when no value was sent.
	 */
	@Override
	public Boolean stopEditFileNotification() {
		return stopEditFileNotification;
	}
}
