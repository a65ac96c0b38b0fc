/*
 * Recovers the CloudModel that AuthenticateCloudIntentBuilder stored under "cloud". The
 * constructor reads it once and throws if it is absent or of another type, so cloud() never
 * returns null on a constructed reader.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.ui.activity.AuthenticateCloudActivity;

public class AuthenticateCloudIntentReader implements AuthenticateCloudIntent {

	private CloudModel cloud;

	public AuthenticateCloudIntentReader(AuthenticateCloudActivity caller) {
		Intent intent = caller.getIntent();
		this.cloud = readExtra(intent, "cloud", true, CloudModel.class);
	}

	/**
	 * No bundle, no key and a null value all count as missing. isRequired only decides whether
	 * missing throws or returns null. A value of the wrong class always throws; for example, a
	 * String under "cloud" fails isInstance and the message names both classes.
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
	public CloudModel cloud() {
		return this.cloud;
	}
}
