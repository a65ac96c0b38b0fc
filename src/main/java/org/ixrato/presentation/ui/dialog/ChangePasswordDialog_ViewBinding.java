/*
 * Extends the progress/error binding with the three password inputs and the strength bar and label
 * of a ChangePasswordDialog. The base constructor runs first, then the target is kept in this
 * class's own private field, separate from the base's field of the same name.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.a.c_2;

import com.google.android.material.textfield.TextInputEditText;

import org.ixrato.R;

public class ChangePasswordDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
    private ChangePasswordDialog target;

    public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target, View source) {
        super(target, source);
        this.target = target;
        target.oldPasswordEditText = c_2.b(source, R.id.et_old_password, "field 'oldPasswordEditText'", TextInputEditText.class);
        target.newPasswordEditText = c_2.b(source, R.id.et_new_password, "field 'newPasswordEditText'", TextInputEditText.class);
        target.newRetypePasswordEditText = c_2.b(source, R.id.et_new_retype_password, "field 'newRetypePasswordEditText'", TextInputEditText.class);
        target.progressBarPwStrengthIndicator = c_2.b(source, R.id.progressBarPwStrengthIndicator, "field 'progressBarPwStrengthIndicator'", ProgressBar.class);
        target.textViewPwStrengthIndicator = c_2.b(source, R.id.textViewPwStrengthIndicator, "field 'textViewPwStrengthIndicator'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this class's reference first means a repeated unbind throws here, before
        // super.unbind is reached.
        this.target = null;

        target.oldPasswordEditText = null;
        target.newPasswordEditText = null;
        target.newRetypePasswordEditText = null;
        target.progressBarPwStrengthIndicator = null;
        target.textViewPwStrengthIndicator = null;

        // Runs last so the base checks and clears its own stored target and the four
        // progress/error fields.
        super.unbind();
    }
}
