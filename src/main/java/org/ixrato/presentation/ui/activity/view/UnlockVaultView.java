/*
 * Unlock screen contract that only adds showing and closing dialogs to View.
 */
package org.ixrato.presentation.ui.activity.view;

import androidx.fragment.app.DialogFragment;

public interface UnlockVaultView extends View {

	void showDialog(DialogFragment dialog);

	void closeDialog();
}
