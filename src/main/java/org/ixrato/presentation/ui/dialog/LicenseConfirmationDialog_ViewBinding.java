/*
 * Binds the message text view of a LicenseConfirmationDialog from the source view and nulls it on
 * unbind, which may run only once.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class LicenseConfirmationDialog_ViewBinding implements Unbinder {
    private LicenseConfirmationDialog target;

    public LicenseConfirmationDialog_ViewBinding(LicenseConfirmationDialog target, View source) {
        this.target = target;
        target.messageTextView = c_2.b(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LicenseConfirmationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Any unbind after this one finds null and throws.
        this.target = null;

        target.messageTextView = null;
    }
}
