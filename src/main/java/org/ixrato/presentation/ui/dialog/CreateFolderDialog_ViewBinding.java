/*
 * Adds the folder-name input of a CreateFolderDialog to the shared progress/error binding; unbind
 * nulls it and then hands over to the base.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class CreateFolderDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private CreateFolderDialog target;

    public CreateFolderDialog_ViewBinding(CreateFolderDialog target, View source) {
        super(target, source);
        this.target = target;
        target.folderNameEditText = c_2.b(source, R.id.et_folder_name, "field 'folderNameEditText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        CreateFolderDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.folderNameEditText = null;

        // Called last so the base clears its stored target and the progress and error views after
        // the subclass field.
        super.unbind();
    }
}
