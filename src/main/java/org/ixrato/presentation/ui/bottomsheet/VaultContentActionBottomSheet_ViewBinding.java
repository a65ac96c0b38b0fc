/*
 * Links a VaultContentActionBottomSheet to its title and three action areas (new folder, upload
 * files, new text file), and clears them on unbind. The constructor stores the target and sets
 * each field from a c_2.b call. unbind has to follow construction and can run only once.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class VaultContentActionBottomSheet_ViewBinding implements Unbinder {
    private VaultContentActionBottomSheet target;

    public VaultContentActionBottomSheet_ViewBinding(VaultContentActionBottomSheet target, View source) {
        this.target = target;
        target.tv_title = c_2.b(source, R.id.title, "field 'tv_title'", TextView.class);
        // This call passes RelativeLayout.class, while the two other action areas pass
        // LinearLayout.class.
        target.createNewFolderLayout = c_2.b(source, R.id.create_new_folder, "field 'createNewFolderLayout'", RelativeLayout.class);
        target.uploadFilesLayout = c_2.b(source, R.id.upload_files, "field 'uploadFilesLayout'", LinearLayout.class);
        target.createNewTextFile = c_2.b(source, R.id.create_new_text_file, "field 'createNewTextFile'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VaultContentActionBottomSheet target = this.target;
        // Second unbind call: the target is already null, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.createNewFolderLayout = null;
        target.uploadFilesLayout = null;
        target.createNewTextFile = null;
    }
}
