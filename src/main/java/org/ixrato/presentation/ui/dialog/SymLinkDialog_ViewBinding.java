/*
 * Binds the info text view of a SymLinkDialog from the source view and nulls it on unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class SymLinkDialog_ViewBinding implements Unbinder {
    private SymLinkDialog target;

    public SymLinkDialog_ViewBinding(SymLinkDialog target, View source) {
        this.target = target;
        target.infoText = c_2.b(source, R.id.tv_sym_link_info, "field 'infoText'", TextView.class);
    }

    @Override
    public void unbind() {
        SymLinkDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind call throws once this is null.
        this.target = null;

        target.infoText = null;
    }
}
