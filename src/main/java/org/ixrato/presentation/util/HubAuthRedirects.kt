package org.ixrato.presentation.util

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Relays an authorization redirect to the component actively waiting for it.
 *
 * The waiting side registers a callback via [awaitRedirect]; the redirect URI is delivered
 * via [receiveRedirect].
 */
@Singleton
class HubAuthRedirects @Inject constructor() {

	private var redirectUri: Uri? = null
	private var onRedirect: (() -> Unit)? = null

	/**
	 * Registers [onRedirect] to be invoked when the redirect arrives. Also clears any stale redirect URI.
	 */
	fun awaitRedirect(onRedirect: () -> Unit) {
		redirectUri = null
		this.onRedirect = onRedirect
	}

	/**
	 * Unregisters [onRedirect], but only if it is still the callback currently registered (i.e. not replaced by
	 * a newer [awaitRedirect]).
	 */
	fun stopAwaitingRedirect(onRedirect: () -> Unit) {
		// Must be the same lambda instance that was registered.
		if (this.onRedirect === onRedirect) {
			this.onRedirect = null
		}
	}

	/**
	 * Stores the redirect URI and invokes the registered callback. The callback stays registered until
	 * explicitly unregistered.
	 */
	fun receiveRedirect(uri: Uri?) {
		// Stored before invoking so the callback can read it via takeRedirectUri; a null URI is
		// signalled the same way.
		redirectUri = uri
		// Without a callback, the URI waits until taken or cleared by the next awaitRedirect.
		onRedirect?.invoke()
	}

	/**
	 * Retrieves and clears the received redirect URI, if any. Also unregisters the callback.
	 */
	fun takeRedirectUri(): Uri? {
		val uri = redirectUri
		redirectUri = null
		onRedirect = null
		return uri
	}
}
