/*
 * Adds the file-name input of a FileNameDialog to the progress/error binding and clears it on
 * unbind before the base clears its fields.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class FileNameDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private FileNameDialog target;

    public FileNameDialog_ViewBinding(FileNameDialog target, View source) {
        super(target, source);
        this.target = target;
        target.fileNameEditText = c_2.b(source, R.id.file_name, "field 'fileNameEditText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        FileNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fileNameEditText = null;

        // The base runs last so it can check and clear its own stored target.
        super.unbind();
    }
}
