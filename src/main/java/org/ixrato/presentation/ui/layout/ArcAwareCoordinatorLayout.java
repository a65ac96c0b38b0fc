package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The CoordinatorLayout of the lists that show a creation hint and a floating action button. */
public class ArcAwareCoordinatorLayout extends CoordinatorLayout {

	public ArcAwareCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
