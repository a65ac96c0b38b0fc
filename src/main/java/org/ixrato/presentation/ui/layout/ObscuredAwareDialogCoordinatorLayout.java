package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

/** The root of a dialog's content that drops touches while another window obscures it. */
public class ObscuredAwareDialogCoordinatorLayout extends ObscuredAwareCoordinatorLayout {

	public ObscuredAwareDialogCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
