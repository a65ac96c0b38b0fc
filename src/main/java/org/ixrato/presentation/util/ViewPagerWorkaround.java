package org.ixrato.presentation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pages: a pinch that a page hands back mid-gesture can reach ViewPager with a
 * pointer index it no longer tracks, and ViewPager then throws IllegalArgumentException. Such an event is
 * dropped instead.
 */
public class ViewPagerWorkaround extends ViewPager {

	public ViewPagerWorkaround(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
