/*
 * Reads lockedAction from LicenseCheckActivity's intent in the constructor as an optional String.
 * A launch without it leaves the accessor returning null instead of failing.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.LicenseCheckActivity;

public class LicenseCheckIntentReader implements LicenseCheckIntent {

	private String lockedAction;

	public LicenseCheckIntentReader(LicenseCheckActivity caller) {
		Intent intent = caller.getIntent();
		this.lockedAction = readExtra(intent, "lockedAction", false, String.class);
	}

	/**
	 * With an optional read, only a value of another type throws. For example, an Integer under
	 * lockedAction fails isInstance, and the message names both classes.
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
	public String lockedAction() {
		return this.lockedAction;
	}
}
