/*
 * WebDAV form screen contract: shows the presenter's dialogs and ends by returning a cloud.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

import org.ixrato.presentation.model.CloudModel;

public interface WebDavAddOrChangeView extends View {

	void showDialog(DialogFragment dialog);

	void finishWithResult(CloudModel cloud);
}
