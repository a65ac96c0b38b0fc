/*
 * Connection list contract for one cloud type: the presenter reads the type and whether a click
 * should end the screen, then pushes connections, dialogs and the chosen cloud back.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;

public interface CloudConnectionListView extends View {

	CloudTypeModel cloudType();

	boolean finishOnCloudItemClick();

	void showCloudModels(List<CloudModel> clouds);

	void showDialog(DialogFragment dialog);

	void finishWithResult(CloudModel cloud);
}
