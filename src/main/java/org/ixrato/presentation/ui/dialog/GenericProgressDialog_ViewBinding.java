/*
 * Binds a GenericProgressDialog to a progress text view and its layout. It does this on its own
 * instead of extending the progress/error binding, even though it uses the same tv_progress and
 * ll_progress ids, and clears both on unbind.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class GenericProgressDialog_ViewBinding implements Unbinder {
    private GenericProgressDialog target;

    public GenericProgressDialog_ViewBinding(GenericProgressDialog target, View source) {
        this.target = target;
        target.progressText = c_2.b(source, R.id.tv_progress, "field 'progressText'", TextView.class);
        target.layout = c_2.b(source, R.id.ll_progress, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GenericProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this a repeated unbind call throws.
        this.target = null;

        target.progressText = null;
        target.layout = null;
    }
}
