/*
 * The fragment calls onAttach, onCreateDialog, onCreateView and onViewCreated in that order. In
 * those steps the callback is taken from the context, the secure flag is set on the dialog window,
 * the annotated layout is inflated and bound, and only then does setupView run. Subclasses can
 * therefore use both binding and callback inside setupView.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.function.Function;

import org.ixrato.generator.BottomSheet;

/**
 * Base of the bottom sheets: inflates the layout its @BottomSheet annotation names and binds it.
 * The hosting activity implements the sheet's Callback. Unless marked secure = false, the sheet's
 * window is kept out of screenshots.
 */
public abstract class BaseBottomSheet<Callback, VB extends ViewBinding> extends BottomSheetDialogFragment {

	protected Callback callback;
	protected VB binding;

	private final Function<View, VB> bind;

	protected BaseBottomSheet(Function<View, VB> bind) {
		this.bind = bind;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast is unchecked because Callback is erased. A host of the wrong type is caught
		// only when a subclass first calls a callback method.
		callback = (Callback) context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (annotation().secure()) {
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = bind.apply(inflater.inflate(annotation().value(), container, false));
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupView();
	}

	protected abstract void setupView();

	private BottomSheet annotation() {
		return getClass().getAnnotation(BottomSheet.class);
	}
}
