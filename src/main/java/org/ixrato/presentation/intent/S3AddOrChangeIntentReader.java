/*
 * Reads the optional s3Cloud model from S3AddOrChangeActivity's intent when constructed. The
 * accessor returns it, or null when the launch carried none.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.ui.activity.S3AddOrChangeActivity;

public class S3AddOrChangeIntentReader implements S3AddOrChangeIntent {

	private S3CloudModel s3Cloud;

	public S3AddOrChangeIntentReader(S3AddOrChangeActivity caller) {
		Intent intent = caller.getIntent();
		// Optional read: a missing key or a null mapping gives null, but a value that is not an
		// S3CloudModel still throws IllegalStateException.
		this.s3Cloud = readExtra(intent, "s3Cloud", false, S3CloudModel.class);
	}

	/**
	 * isInstance also accepts subclasses of the requested type, and cast then narrows without
	 * conversion.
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
	public S3CloudModel s3Cloud() {
		return this.s3Cloud;
	}
}
