/*
 * Reads the required withImagePreviewFiles string from ImagePreviewActivity's intent during
 * construction. An intent without it, or with a non-String value under that key, fails with
 * IllegalStateException before the accessor can be called.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.ui.activity.ImagePreviewActivity;

public class ImagePreviewIntentReader implements ImagePreviewIntent {

	private String withImagePreviewFiles;

	public ImagePreviewIntentReader(ImagePreviewActivity caller) {
		Intent intent = caller.getIntent();
		this.withImagePreviewFiles = readExtra(intent, "withImagePreviewFiles", true, String.class);
	}

	/**
	 * A missing bundle and a key mapped to null both count as absent. They return null when
	 * optional and throw when required.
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
	public String withImagePreviewFiles() {
		return this.withImagePreviewFiles;
	}
}
