package org.ixrato.presentation.util;

import android.content.Context;

import javax.inject.Inject;

/**
 * Reads content URIs handed in by other apps, through the application's content resolver.
 */
public class ContentResolverUtil {

	private final Context context;

	@Inject
	public ContentResolverUtil(Context context) {
		this.context = context;
	}
}
