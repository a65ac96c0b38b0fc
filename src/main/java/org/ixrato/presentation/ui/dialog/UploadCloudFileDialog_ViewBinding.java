/*
 * Binds an UploadCloudFileDialog to its layout: after the base binding runs with the same target
 * and source, three fields are taken from the source view, namely a progress bar, a progress icon
 * and a text label for the upload.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.a.c_2;

import org.ixrato.R;

public class UploadCloudFileDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
	private UploadCloudFileDialog target;

	public UploadCloudFileDialog_ViewBinding(UploadCloudFileDialog target, View source) {
		super(target, source);
		this.target = target;
		// These ids differ from the progress and error containers that other dialogs of this base
		// type assign themselves.
		target.pb_dialog = c_2.b(source, R.id.pb_dialog, "field 'pb_dialog'", ProgressBar.class);
		target.iv_progress_icon = c_2.b(source, R.id.iv_progress_icon, "field 'iv_progress_icon'", ImageView.class);
		target.fileUpload = c_2.b(source, R.id.file_upload, "field 'fileUpload'", TextView.class);
	}

}
