/*
 * Keeps an AlertDialog open while the screen runs the action its positive button starts.
 * Subclasses supply the progress and error views from their bindings and say what the button does.
 * setupView hides both views and onStart takes over the button; the screen then calls showProgress
 * or showError, or dismisses the dialog.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import java.util.function.Function;

import org.ixrato.presentation.databinding.ViewDialogErrorBinding;
import org.ixrato.presentation.databinding.ViewDialogProgressBinding;

/**
 * A dialog that stays open while its action runs: the positive button shows the progress until
 * the screen closes the dialog or shows an error in it.
 */
public abstract class BaseProgressErrorDialog<Callback, VB extends ViewBinding> extends BaseDialog<Callback, VB> {

	protected BaseProgressErrorDialog(Function<LayoutInflater, VB> bindingFactory) {
		super(bindingFactory);
	}

	protected abstract ViewDialogProgressBinding progress();

	protected abstract ViewDialogErrorBinding error();

	protected abstract void onPositiveButtonClicked();

	@Override
	protected void setupView() {
		progress().llProgress.setVisibility(View.GONE);
		error().llError.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Replacing the button's own click listener stops AlertDialog from dismissing on the
		// click. This must follow super.onStart(), as the button exists only once the dialog is
		// shown.
		positiveButton().setOnClickListener(v -> onPositiveButtonClicked());
	}

	public void showProgress() {
		error().llError.setVisibility(View.GONE);
		progress().llProgress.setVisibility(View.VISIBLE);
		// Disabled so the action can't be started twice while it runs; showError enables it again
		// for another try.
		positiveButton().setEnabled(false);
	}

	public void showError(String message) {
		progress().llProgress.setVisibility(View.GONE);
		error().tvError.setText(message);
		error().llError.setVisibility(View.VISIBLE);
		positiveButton().setEnabled(true);
	}

	private Button positiveButton() {
		return ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
	}
}
