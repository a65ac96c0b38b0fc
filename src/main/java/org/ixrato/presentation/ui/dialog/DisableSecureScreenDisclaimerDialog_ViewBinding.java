/*
 * Sets the disclaimer text view of a DisableSecureScreenDisclaimerDialog from the source view and
 * releases it again on unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class DisableSecureScreenDisclaimerDialog_ViewBinding implements Unbinder {
    private DisableSecureScreenDisclaimerDialog target;

    public DisableSecureScreenDisclaimerDialog_ViewBinding(DisableSecureScreenDisclaimerDialog target, View source) {
        this.target = target;
        target.disable_secure_screen_disclaimer = c_2.b(source, R.id.tv_disable_secure_screen_disclaimer, "field 'disable_secure_screen_disclaimer'", TextView.class);
    }

    @Override
    public void unbind() {
        DisableSecureScreenDisclaimerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a repeated unbind throws, because the check above sees null.
        this.target = null;

        target.disable_secure_screen_disclaimer = null;
    }
}
