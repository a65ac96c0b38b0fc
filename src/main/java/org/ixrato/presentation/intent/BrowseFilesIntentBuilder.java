/*
 * build() checks the folder, creates the BrowseFilesActivity intent and writes each value as an
 * extra that BrowseFilesIntentReader reads back under the same key. startActivity() goes through
 * build(), so it throws the same IllegalStateException when no folder was set.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.presentation.ui.activity.BrowseFilesActivity;

/**
 * Builds the BrowseFilesActivity intent. folder must be set before build(); title and
 * chooseCloudNodeSettings may stay null.
 */
public class BrowseFilesIntentBuilder implements IntentBuilder {

	private boolean preventGoingBackInHistory;
	private ChooseCloudNodeSettings chooseCloudNodeSettings;
	private CloudFolderModel folder;
	private String title;

	BrowseFilesIntentBuilder() {
	}

	public BrowseFilesIntentBuilder preventGoingBackInHistory() {
		preventGoingBackInHistory = true;
		return this;
	}

	public BrowseFilesIntentBuilder withChooseCloudNodeSettings(ChooseCloudNodeSettings chooseCloudNodeSettings) {
		this.chooseCloudNodeSettings = chooseCloudNodeSettings;
		return this;
	}

	public BrowseFilesIntentBuilder withFolder(CloudFolderModel folder) {
		this.folder = folder;
		return this;
	}

	public BrowseFilesIntentBuilder withTitle(String title) {
		this.title = title;
		return this;
	}

	@Override
	public void startActivity(ContextHolder view) {
		view.context().startActivity(build(view));
	}

	@Override
	public Intent build(ContextHolder view) {
		validate();
		Intent intent = new Intent(view.context(), BrowseFilesActivity.class);
		if (preventGoingBackInHistory) {
			// Unlike the sibling builders this combines the flags with |, which gives the same
			// value because the bits do not overlap. setFlags replaces any earlier flags.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		// Null values are still put. The reader treats a null extra as absent, so an unset title
		// or chooser settings comes back as null.
		intent.putExtra("chooseCloudNodeSettings", chooseCloudNodeSettings);
		intent.putExtra("folder", folder);
		intent.putExtra("title", title);

		return intent;
	}

	private void validate() {
		if (folder == null) {
			throw new IllegalStateException("Parameter folder is required for browseFilesActivity");
		}
	}

}
