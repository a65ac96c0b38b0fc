/*
 * Binds the message text view of a ConfirmDeleteCloudNodeDialog from the source view and nulls it
 * on unbind, which may run only once.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class ConfirmDeleteCloudNodeDialog_ViewBinding implements Unbinder {
    private ConfirmDeleteCloudNodeDialog target;

    public ConfirmDeleteCloudNodeDialog_ViewBinding(ConfirmDeleteCloudNodeDialog target, View source) {
        this.target = target;
        target.message = c_2.b(source, R.id.tv_message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmDeleteCloudNodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From now on a repeated unbind finds null and throws.
        this.target = null;

        target.message = null;
    }
}
