/*
 * Sets the info text view of a NoDirFileDialog from the source view and releases it on a single
 * unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class NoDirFileDialog_ViewBinding implements Unbinder {
    private NoDirFileDialog target;

    public NoDirFileDialog_ViewBinding(NoDirFileDialog target, View source) {
        this.target = target;
        target.infoText = c_2.b(source, R.id.tv_no_dir_file_info, "field 'infoText'", TextView.class);
    }

    @Override
    public void unbind() {
        NoDirFileDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeat unbind finds null and throws.
        this.target = null;

        target.infoText = null;
    }
}
