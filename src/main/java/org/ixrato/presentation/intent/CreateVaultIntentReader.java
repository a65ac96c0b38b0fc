/*
 * Reader for CreateVaultActivity's intent. It keeps no fields and has no accessors; the
 * constructor only fetches the caller's intent.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.CreateVaultActivity;

class CreateVaultIntentReader implements CreateVaultIntent {

	public CreateVaultIntentReader(CreateVaultActivity caller) {
		caller.getIntent();
	}

	/**
	 * Looks the key up in the extras bundle. Missing or null means null when optional and an
	 * exception when required. A mismatched type always throws, because isInstance rejects it.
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

}
