/*
 * Adds the password input of an EnterPasswordDialog on top of the progress/error binding; unbind
 * clears it before the base clears the shared fields.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class EnterPasswordDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private EnterPasswordDialog target;

    public EnterPasswordDialog_ViewBinding(EnterPasswordDialog target, View source) {
        super(target, source);
        this.target = target;
        target.passwordEditText = c_2.b(source, R.id.et_password, "field 'passwordEditText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        EnterPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEditText = null;

        // The base checks its own target, throws if it was already cleared, and nulls the four
        // progress/error fields.
        super.unbind();
    }
}
