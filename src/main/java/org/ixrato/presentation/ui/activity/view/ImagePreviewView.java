package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.CloudFileModel;

public interface ImagePreviewView extends View {

	/**
	 * Shows the images, at the given page; a negative page keeps the one shown.
	 */
	void showImages(List<CloudFileModel> images, int page);

	void showDialog(DialogFragment dialog);
}
