/*
 * Binds the info text view of an AppIsObscuredInfoDialog from the source view and nulls it again
 * on unbind, which runs only once.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class AppIsObscuredInfoDialog_ViewBinding implements Unbinder {
    private AppIsObscuredInfoDialog target;

    public AppIsObscuredInfoDialog_ViewBinding(AppIsObscuredInfoDialog target, View source) {
        this.target = target;
        target.infoText = c_2.b(source, R.id.tv_app_is_obscured_info, "field 'infoText'", TextView.class);
    }

    @Override
    public void unbind() {
        AppIsObscuredInfoDialog target = this.target;
        // A null target shows the binding is already cleared, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoText = null;
    }
}
