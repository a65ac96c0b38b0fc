package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.ChooseCloudNodeSettings;
import org.ixrato.presentation.model.CloudFolderModel;

public interface BrowseFilesIntent {

	/**
	 * Null unless the screen is a chooser.
	 */
	ChooseCloudNodeSettings chooseCloudNodeSettings();

	CloudFolderModel folder();

	/**
	 * Null shows the folder's name.
	 */
	String title();
}
