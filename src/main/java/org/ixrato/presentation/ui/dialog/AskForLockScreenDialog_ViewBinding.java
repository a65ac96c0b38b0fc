/*
 * Sets the screen-lock checkbox of an AskForLockScreenDialog from the source view and clears it on
 * unbind, which may run once.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class AskForLockScreenDialog_ViewBinding implements Unbinder {
    private AskForLockScreenDialog target;

    public AskForLockScreenDialog_ViewBinding(AskForLockScreenDialog target, View source) {
        this.target = target;
        target.selectScreenLockCheckbox = c_2.b(source, R.id.cb_select_screen_lock, "field 'selectScreenLockCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        AskForLockScreenDialog target = this.target;
        // Throws when unbind is called again after the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectScreenLockCheckbox = null;
    }
}
