package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

/**
 * A screen whose presenter works through dialogs (BaseActivity shows and closes them).
 */
public interface DialogView extends View {

	void showDialog(DialogFragment dialog);

	void closeDialog();
}
