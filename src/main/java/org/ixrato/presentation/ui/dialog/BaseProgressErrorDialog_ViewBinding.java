/*
 * Binds the progress and error areas shared by several dialogs: a layout and text view for
 * progress and a layout and text view for error. Other bindings in this package extend this class,
 * call its constructor first and end their own unbind with super.unbind, so these four fields are
 * bound before and released after the subclass's fields.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class BaseProgressErrorDialog_ViewBinding implements Unbinder {
    private BaseProgressErrorDialog target;

    public BaseProgressErrorDialog_ViewBinding(BaseProgressErrorDialog target, View source) {
        this.target = target;

        target.ll_progress = c_2.b(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
        target.tv_progress = c_2.b(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.ll_error = c_2.b(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        target.tv_error = c_2.b(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseProgressErrorDialog target = this.target;
        // A subclass that calls super.unbind twice is stopped here, because the first call already
        // cleared this field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_progress = null;
        target.tv_progress = null;
        target.ll_error = null;
        target.tv_error = null;
    }
}
