package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout that slides sideways: {@code xFraction} is its horizontal offset as a fraction of
 * its width, the property an animator moves to slide it in or out.
 */
public class SlidingCoordinatorLayout extends CoordinatorLayout {

	public SlidingCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getXFraction() {
		int width = getWidth();
		return width == 0 ? 0 : getTranslationX() / width;
	}

	public void setXFraction(float fraction) {
		setTranslationX(getWidth() * fraction);
	}
}
