package org.ixrato.presentation.ui.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.MaterialToolbar;

/** The screens' top toolbar (included as {@code mt_toolbar}). */
public class ToolbarLayout extends MaterialToolbar {

	public ToolbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
