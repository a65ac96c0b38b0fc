package org.ixrato.presentation.licensing;

import javax.inject.Inject;

import org.ixrato.presentation.intent.Intents;
import org.ixrato.presentation.presenter.ContextHolder;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * The licence gate of the write actions. Writing is allowed only with a licence key that the
 * licence check verified and stored, or a purchase that the store restored; without either, a
 * locked action opens the licence screen, which names the action.
 */
public class LicenseEnforcer {

	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public LicenseEnforcer(SharedPreferencesHandler sharedPreferencesHandler) {
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	public boolean hasWriteAccess() {
		String licenseToken = sharedPreferencesHandler.licenseToken();
		return licenseToken != null && !licenseToken.isEmpty() || sharedPreferencesHandler.fullVersionPurchased();
	}

	/**
	 * Whether the action may run; if not, the licence screen is opened for it.
	 */
	public boolean ensureWriteAccess(ContextHolder contextHolder, String lockedAction) {
		if (hasWriteAccess()) {
			return true;
		}
		Intents.licenseCheckIntent().withLockedAction(lockedAction).startActivity(contextHolder);
		return false;
	}
}
