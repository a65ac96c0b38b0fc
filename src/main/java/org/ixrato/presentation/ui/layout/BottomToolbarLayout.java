package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.MaterialToolbar;

/** A toolbar at the bottom of a list screen. */
public class BottomToolbarLayout extends MaterialToolbar {

	public BottomToolbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
