/*
 * Reports whether the device is online, judged by ConnectivityManager's active network.
 */
package org.ixrato.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device has a network connection, which every remote backend needs.
 */
@Singleton
public class NetworkConnectionCheck {

	private final Context context;

	@Inject
	public NetworkConnectionCheck(Context context) {
		this.context = context;
	}

	public boolean isPresent() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both a missing system service and no active network count as offline.
		NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
