/*
 * Fills the view fields of an UpdateAppDialog from a source view after the base binding
 * constructor has run: a message text, the progress and error containers, and the error text.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.c_2;

import org.ixrato.R;

public class UpdateAppDialog_ViewBinding extends BaseProgressErrorDialog_ViewBinding {
	private UpdateAppDialog target;

	public UpdateAppDialog_ViewBinding(UpdateAppDialog target, View source) {
		super(target, source);
		this.target = target;

		// Each lookup passes the source view, a layout id, a field label and the widget class the
		// field expects.
		target.messageTextView = c_2.b(source, R.id.tv_message, "field 'messageTextView'", TextView.class);
		target.ll_progress = c_2.b(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
		target.ll_error = c_2.b(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
		target.tv_error = c_2.b(source, R.id.tv_error, "field 'tv_error'", TextView.class);
	}

}
