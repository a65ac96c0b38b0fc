/*
 * Binds and unbinds the single checkbox of a WebDavAskForHttpDialog, implementing Butter Knife's
 * Unbinder directly instead of extending a base binding.
 */
package org.ixrato.presentation.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class WebDavAskForHttpDialog_ViewBinding implements Unbinder {
	private WebDavAskForHttpDialog target;

	public WebDavAskForHttpDialog_ViewBinding(WebDavAskForHttpDialog target, View source) {
		this.target = target;

		target.selectHttpCheckbox = c_2.b(source, R.id.cb_select_http, "field 'selectHttpCheckbox'", CheckBox.class);
	}

	@Override
	public void unbind() {
		WebDavAskForHttpDialog target = this.target;
		// A second call finds the target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The stored reference is dropped before the dialog's field is nulled.
		this.target = null;

		target.selectHttpCheckbox = null;
	}
}
