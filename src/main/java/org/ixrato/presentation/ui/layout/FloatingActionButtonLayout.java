package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** The floating action button of the list screens; it carries a word instead of an icon. */
public class FloatingActionButtonLayout extends ExtendedFloatingActionButton {

	public FloatingActionButtonLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
