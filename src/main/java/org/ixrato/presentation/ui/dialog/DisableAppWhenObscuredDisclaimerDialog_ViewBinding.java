/*
 * Sets the disclaimer text view of a DisableAppWhenObscuredDisclaimerDialog from the source view
 * and nulls it again on unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class DisableAppWhenObscuredDisclaimerDialog_ViewBinding implements Unbinder {
    private DisableAppWhenObscuredDisclaimerDialog target;

    public DisableAppWhenObscuredDisclaimerDialog_ViewBinding(DisableAppWhenObscuredDisclaimerDialog target, View source) {
        this.target = target;
        target.disable_app_obscured_disclaimer = c_2.b(source, R.id.tv_disable_app_obscured_disclaimer, "field 'disable_app_obscured_disclaimer'", TextView.class);
    }

    @Override
    public void unbind() {
        DisableAppWhenObscuredDisclaimerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once this is null, any further unbind call throws IllegalStateException instead of
        // clearing again.
        this.target = null;

        target.disable_app_obscured_disclaimer = null;
    }
}
