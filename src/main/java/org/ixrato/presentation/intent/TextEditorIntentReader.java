/*
 * Reads TextEditorActivity's launch extras once, in the constructor, and serves them through the
 * TextEditorIntent getters. textFile is required, so constructing a reader for an Intent that
 * lacks it throws IllegalStateException. hubWriteAllowed is optional and may come back null.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.ui.activity.TextEditorActivity;

public class TextEditorIntentReader implements TextEditorIntent {

	private Boolean hubWriteAllowed;
	private CloudFileModel textFile;

	public TextEditorIntentReader(TextEditorActivity target) {
		Intent intent = target.getIntent();
		this.hubWriteAllowed = readExtra(intent, "hubWriteAllowed", false, Boolean.class);
		this.textFile = readExtra(intent, "textFile", true, CloudFileModel.class);

	}

	/**
	 * Generic lookup: a null bundle or absent key gives null for optional extras, and a present
	 * value of another class always throws. Otherwise the value is cast to type.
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
	 * Null when the launcher never called withHubWriteAllowed, so unboxing it directly can fail.
	 */
	@Override
	public Boolean hubWriteAllowed() {
		return hubWriteAllowed;
	}

	@Override
	public CloudFileModel textFile() {
		return textFile;
	}
}
