/*
 * Connects a FileSettingsBottomSheet to its header views (file image, name and path) and six
 * action rows, and disconnects them on unbind. The constructor stores the target first, then sets
 * each field from a c_2.b call with the source view, a layout id, the field name and a widget
 * class. unbind moves the stored target into a local, clears the stored reference and nulls every
 * bound field, so the sheet keeps no widget references afterwards.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class FileSettingsBottomSheet_ViewBinding implements Unbinder {
    private FileSettingsBottomSheet target;

    public FileSettingsBottomSheet_ViewBinding(FileSettingsBottomSheet target, View source) {
        this.target = target;
        target.iv_file_image = c_2.b(source, R.id.iv_file_image, "field 'iv_file_image'", ImageView.class);
        target.tv_file_name = c_2.b(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
        target.tv_file_path = c_2.b(source, R.id.tv_file_path, "field 'tv_file_path'", TextView.class);
        target.share_file = c_2.b(source, R.id.rl_share_file, "field 'share_file'", RelativeLayout.class);
        target.move_file = c_2.b(source, R.id.rl_move_file, "field 'move_file'", RelativeLayout.class);
        target.export_file = c_2.b(source, R.id.rl_export_file, "field 'export_file'", RelativeLayout.class);
        target.rename_file = c_2.b(source, R.id.rl_rename_file, "field 'rename_file'", RelativeLayout.class);
        target.open_text_with = c_2.b(source, R.id.rl_open_with_text, "field 'open_text_with'", RelativeLayout.class);
        target.delete_file = c_2.b(source, R.id.rl_delete_file, "field 'delete_file'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the field writes, and any later call
        // finds null and throws.
        FileSettingsBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_file_image = null;
        target.tv_file_name = null;
        target.tv_file_path = null;
        target.share_file = null;
        target.move_file = null;
        target.export_file = null;
        target.rename_file = null;
        target.open_text_with = null;
        target.delete_file = null;
    }
}
