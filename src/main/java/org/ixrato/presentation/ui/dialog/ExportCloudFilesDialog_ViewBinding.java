/*
 * Adds a progress bar and a progress icon of an ExportCloudFilesDialog to the shared
 * progress/error binding. Construction runs the base first; unbind clears these two fields first
 * and the base fields last.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.a.c_2;

import org.ixrato.R;

public class ExportCloudFilesDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private ExportCloudFilesDialog target;

    public ExportCloudFilesDialog_ViewBinding(ExportCloudFilesDialog target, View source) {
        super(target, source);
        this.target = target;
        target.pb_dialog = c_2.b(source, R.id.pb_dialog, "field 'pb_dialog'", ProgressBar.class);
        target.iv_progress_icon = c_2.b(source, R.id.iv_progress_icon, "field 'iv_progress_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExportCloudFilesDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb_dialog = null;
        target.iv_progress_icon = null;

        // Releases the shared progress/error views and the base's own target reference.
        super.unbind();
    }
}
