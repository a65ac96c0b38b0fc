package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.ixrato.util.SharedPreferencesHandler;

/**
 * A CoordinatorLayout that drops touches while another window obscures it, so an overlay can't trick
 * the user into tapping (unless the settings turned that off).
 */
public class ObscuredAwareCoordinatorLayout extends CoordinatorLayout {

	public ObscuredAwareCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilterTouchesWhenObscured(new SharedPreferencesHandler(context).disableAppWhenObscured());
	}
}
