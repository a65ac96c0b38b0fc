/*
 * Ties an AddVaultBottomSheet to three widgets under a source view, then lets them go. The
 * constructor keeps the target and sets title, createNewVaultLayout and addExistingVaultLayout
 * from c_2.b calls. unbind clears both the kept target and those fields.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class AddVaultBottomSheet_ViewBinding implements Unbinder {
    private AddVaultBottomSheet target;

    public AddVaultBottomSheet_ViewBinding(AddVaultBottomSheet target, View source) {
        this.target = target;
        target.title = c_2.b(source, R.id.title, "field 'title'", TextView.class);
        target.createNewVaultLayout = c_2.b(source, R.id.create_new_vault, "field 'createNewVaultLayout'", LinearLayout.class);
        target.addExistingVaultLayout = c_2.b(source, R.id.add_existing_vault, "field 'addExistingVaultLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddVaultBottomSheet target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.createNewVaultLayout = null;
        target.addExistingVaultLayout = null;
    }
}
