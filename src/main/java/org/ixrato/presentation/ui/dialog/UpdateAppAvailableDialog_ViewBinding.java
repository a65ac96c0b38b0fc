/*
 * Adds the message text view of an UpdateAppAvailableDialog to the shared progress/error binding;
 * unbind nulls it, then lets the base release the progress and error views.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.a.c_2;

import org.ixrato.R;

public class UpdateAppAvailableDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private UpdateAppAvailableDialog target;

    public UpdateAppAvailableDialog_ViewBinding(UpdateAppAvailableDialog target, View source) {
        super(target, source);
        this.target = target;
        target.messageTextView = c_2.b(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateAppAvailableDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTextView = null;

        // Last, so the base sees its own target still set and clears it along with the four shared
        // fields.
        super.unbind();
    }
}
