package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that drops touches while another window obscures it, so an overlay can't trick
 * the user into tapping.
 */
public class ObscuredAwareCoordinatorLayout extends CoordinatorLayout {

	public ObscuredAwareCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilterTouchesWhenObscured(true);
	}
}
