/*
 * Attaches a FolderSettingsBottomSheet to its name and path text views and five action rows under
 * the given view, and detaches them on unbind. The constructor's assignments and unbind's nulling
 * cover the same seven fields, so a field added to one list belongs in the other as well.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class FolderSettingsBottomSheet_ViewBinding implements Unbinder {
    private FolderSettingsBottomSheet target;

    public FolderSettingsBottomSheet_ViewBinding(FolderSettingsBottomSheet target, View source) {
        this.target = target;
        target.folderNameTextView = c_2.b(source, R.id.tv_folder_name, "field 'folderNameTextView'", TextView.class);
        target.folderPathTextView = c_2.b(source, R.id.tv_folder_path, "field 'folderPathTextView'", TextView.class);
        target.shareFolder = c_2.b(source, R.id.rl_share_folder, "field 'shareFolder'", RelativeLayout.class);
        target.renameFolder = c_2.b(source, R.id.rl_change_cloud, "field 'renameFolder'", RelativeLayout.class);
        target.moveFolder = c_2.b(source, R.id.rl_move_folder, "field 'moveFolder'", RelativeLayout.class);
        target.exportFolder = c_2.b(source, R.id.rl_export_folder, "field 'exportFolder'", RelativeLayout.class);
        target.deleteFolder = c_2.b(source, R.id.rl_delete_folder, "field 'deleteFolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FolderSettingsBottomSheet target = this.target;
        // Throws IllegalStateException on a second call, because the first call set the stored
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the sheet's references to views in the source hierarchy,
        // leaving them free once the view is gone.
        target.folderNameTextView = null;
        target.folderPathTextView = null;
        target.shareFolder = null;
        target.renameFolder = null;
        target.moveFolder = null;
        target.exportFolder = null;
        target.deleteFolder = null;
    }
}
