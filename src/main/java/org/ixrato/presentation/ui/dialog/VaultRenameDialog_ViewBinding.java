/*
 * Binds a VaultRenameDialog to its layout after the base binding runs, assigning the rename input
 * together with the progress and error containers and their texts.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class VaultRenameDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
	private VaultRenameDialog target;

	public VaultRenameDialog_ViewBinding(VaultRenameDialog target, View source) {
		super(target, source);
		this.target = target;

		// The input comes from the et_rename id, while the field it fills is named for the new
		// vault name.
		target.newVaultNameEditText = c_2.b(source, R.id.et_rename, "field 'newVaultNameEditText'", TextInputEditText.class);
		// The progress and error views are assigned here in this class, each with its own id and
		// expected widget class.
		target.ll_progress = c_2.b(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
		target.tv_progress = c_2.b(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
		target.ll_error = c_2.b(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
		target.tv_error = c_2.b(source, R.id.tv_error, "field 'tv_error'", TextView.class);
	}

}
