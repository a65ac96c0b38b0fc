/*
 * Adds the rename input of a CloudNodeRenameDialog on top of the progress/error binding and clears
 * it on unbind, before the base releases its fields.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class CloudNodeRenameDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private CloudNodeRenameDialog target;

    public CloudNodeRenameDialog_ViewBinding(CloudNodeRenameDialog target, View source) {
        super(target, source);
        this.target = target;
        target.newCloudNodeName = c_2.b(source, R.id.et_rename, "field 'newCloudNodeName'", TextInputEditText.class);
        target.ll_progress = c_2.b(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_progress = c_2.b(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    public void unbind() {
        CloudNodeRenameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here, before super.unbind is reached.
        this.target = null;

        target.newCloudNodeName = null;
        target.ll_progress = null;
        target.tv_progress = null;

        // The base clears its own target reference and the error fields after this class is done.
        super.unbind();
    }
}
