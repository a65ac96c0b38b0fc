/*
 * Unpacks the launch extras of BrowseFilesActivity into three fields that the getters return.
 * folder is required, while the chooser settings and title may be absent.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;
import android.os.Bundle;

import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;

/**
 * Reads the extras once, in the constructor. The keys must match those BrowseFilesIntentBuilder
 * writes.
 */
public class BrowseFilesIntentReader implements BrowseFilesIntent {

	private ChooseCloudNodeSettings chooseCloudNodeSettings;
	private CloudFolderModel folder;
	private String title;

	public BrowseFilesIntentReader(BrowseFilesActivity target) {
		Intent intent = target.getIntent();
		this.chooseCloudNodeSettings = readExtra(intent, "chooseCloudNodeSettings", false, ChooseCloudNodeSettings.class);
		// Throws if the intent was built without a folder, so folder() never returns null once
		// construction succeeds.
		this.folder = readExtra(intent, "folder", true, CloudFolderModel.class);
		this.title = readExtra(intent, "title", false, String.class);

	}

	/**
	 * Returns the extra cast to type. A missing bundle, missing key or null value is treated
	 * alike: null when optional, an exception when required. A value of another class throws even
	 * when optional; for example, an Integer under "title" fails.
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

	@Override
	public ChooseCloudNodeSettings chooseCloudNodeSettings() {
		return chooseCloudNodeSettings;
	}

	@Override
	public CloudFolderModel folder() {
		return folder;
	}

	@Override
	public String title() {
		return title;
	}
}
