package org.ixrato.presentation.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import java.util.function.Function;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * Base of the dialogs: an AlertDialog around the dialog's view binding. The hosting activity
 * implements the dialog's Callback. Unless marked @Dialog(secure = false) or the secure screen is
 * turned off in the settings, the dialog's window is kept out of screenshots.
 */
public abstract class BaseDialog<Callback, VB extends ViewBinding> extends DialogFragment {

	protected Callback callback;
	protected VB binding;

	private final Function<LayoutInflater, VB> bindingFactory;

	protected BaseDialog(Function<LayoutInflater, VB> bindingFactory) {
		this.bindingFactory = bindingFactory;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onAttach(Context context) {
		super.onAttach(context);
		callback = (Callback) context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		binding = bindingFactory.apply(requireActivity().getLayoutInflater());
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity()).setView(binding.getRoot());
		setupDialog(builder);
		AlertDialog dialog = builder.create();
		org.ixrato.generator.Dialog annotation = getClass().getAnnotation(org.ixrato.generator.Dialog.class);
		if ((annotation == null || annotation.secure()) && new SharedPreferencesHandler(requireContext()).secureScreen()) {
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		setupView();
		return dialog;
	}

	/**
	 * Sets the title and the buttons.
	 */
	protected abstract void setupDialog(AlertDialog.Builder builder);

	/**
	 * Called once the binding is inflated.
	 */
	protected void setupView() {
	}
}
