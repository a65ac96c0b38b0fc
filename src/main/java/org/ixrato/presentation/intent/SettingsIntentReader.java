/*
 * Implements the empty SettingsIntent for SettingsActivity. No extras are read into fields, so the
 * constructor only needs the activity.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.SettingsActivity;

class SettingsIntentReader implements SettingsIntent {

	public SettingsIntentReader(SettingsActivity target) {
		target.getIntent();
	}

	/**
	 * Looks up key in the Intent's extras. A missing required value or a value of the wrong type
	 * throws IllegalStateException, while a missing optional value returns null.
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
}
