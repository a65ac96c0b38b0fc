package org.ixrato.presentation.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.ixrato.presentation.workflow.ActivityResult;

/**
 * Turns the browse screen into a chooser (BrowseFilesIntent.chooseCloudNodeSettings): it then
 * finishes with RESULT_OK and the chosen node (a CloudFolderModel or CloudFileModel) in the result
 * intent's extra {@link #SELECTED_NODE} (ActivityResult.getSingleResult()).
 */
public class ChooseCloudNodeSettings implements Serializable {

	public static final String SELECTED_NODE = ActivityResult.SINGLE_RESULT;

	public enum SelectionMode {
		FOLDERS_ONLY, FILES_ONLY
	}

	private final SelectionMode selectionMode;
	private final String extraText;
	private final String buttonText;
	private final String namePattern;
	private final ArrayList<String> excludedFolderPaths = new ArrayList<>();

	private ChooseCloudNodeSettings(SelectionMode selectionMode, String extraText, String buttonText, String namePattern) {
		this.selectionMode = selectionMode;
		this.extraText = extraText;
		this.buttonText = buttonText;
		this.namePattern = namePattern;
	}

	/**
	 * The folder shown is chosen with a button labelled buttonText; the excluded folders (e.g. those
	 * being moved) and what lies below them can be neither entered nor chosen.
	 */
	public static ChooseCloudNodeSettings chooseFolder(String extraText, String buttonText, List<CloudFolderModel> excludedFolders) {
		ChooseCloudNodeSettings settings = new ChooseCloudNodeSettings(SelectionMode.FOLDERS_ONLY, extraText, buttonText, null);
		for (CloudFolderModel folder : excludedFolders) {
			settings.excludedFolderPaths.add(folder.getPath());
		}
		return settings;
	}

	/**
	 * A file whose name matches namePattern (a regular expression) is chosen by a click on it.
	 */
	public static ChooseCloudNodeSettings chooseFile(String extraText, String namePattern) {
		return new ChooseCloudNodeSettings(SelectionMode.FILES_ONLY, extraText, null, namePattern);
	}

	public SelectionMode getSelectionMode() {
		return selectionMode;
	}

	public String getExtraText() {
		return extraText;
	}

	public String getButtonText() {
		return buttonText;
	}

	/**
	 * Whether a click on the file chooses it.
	 */
	public boolean isSelectable(CloudFileModel file) {
		return selectionMode == SelectionMode.FILES_ONLY && Pattern.matches(namePattern, file.getName());
	}

	/**
	 * Whether the folder can be neither entered nor chosen.
	 */
	public boolean isExcluded(CloudFolderModel folder) {
		for (String excluded : excludedFolderPaths) {
			if (folder.getPath().equals(excluded) || folder.getPath().startsWith(excluded + "/")) {
				return true;
			}
		}
		return false;
	}
}
