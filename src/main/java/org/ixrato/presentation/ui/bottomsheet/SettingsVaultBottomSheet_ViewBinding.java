/*
 * Binds a SettingsVaultBottomSheet to its cloud image, vault name and path text views, and four
 * action layouts, then releases them. The constructor keeps the target and sets each field from a
 * c_2.b call that passes the source view, a layout id, the field name and a widget class. unbind
 * works only once after construction and nulls the same seven fields.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class SettingsVaultBottomSheet_ViewBinding implements Unbinder {
    private SettingsVaultBottomSheet target;

    public SettingsVaultBottomSheet_ViewBinding(SettingsVaultBottomSheet target, View source) {
        this.target = target;
        target.cloudImageView = c_2.b(source, R.id.cloud_image, "field 'cloudImageView'", ImageView.class);
        target.vaultNameTextView = c_2.b(source, R.id.vault_name, "field 'vaultNameTextView'", TextView.class);
        target.vaultPathTextView = c_2.b(source, R.id.vault_path, "field 'vaultPathTextView'", TextView.class);
        target.renameVaultLayout = c_2.b(source, R.id.et_rename, "field 'renameVaultLayout'", LinearLayout.class);
        target.deleteVaultLayout = c_2.b(source, R.id.delete_vault, "field 'deleteVaultLayout'", LinearLayout.class);
        target.lockVaultLayout = c_2.b(source, R.id.lock_vault, "field 'lockVaultLayout'", LinearLayout.class);
        target.changePasswordLayout = c_2.b(source, R.id.change_password, "field 'changePasswordLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingsVaultBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on a repeated unbind sees null and throws instead of running again.
        this.target = null;

        // Each field set in the constructor is nulled here, so the sheet holds no view references
        // after unbind.
        target.cloudImageView = null;
        target.vaultNameTextView = null;
        target.vaultPathTextView = null;
        target.renameVaultLayout = null;
        target.deleteVaultLayout = null;
        target.lockVaultLayout = null;
        target.changePasswordLayout = null;
    }
}
