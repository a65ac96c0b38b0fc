/*
 * Binds the message text view of an ExistingFileDialog from the source view and nulls it on a
 * single unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class ExistingFileDialog_ViewBinding implements Unbinder {
    private ExistingFileDialog target;

    public ExistingFileDialog_ViewBinding(ExistingFileDialog target, View source) {
        this.target = target;
        target.tv_message = c_2.b(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    }

    @Override
    public void unbind() {
        ExistingFileDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A later unbind call finds null and throws.
        this.target = null;

        target.tv_message = null;
    }
}
