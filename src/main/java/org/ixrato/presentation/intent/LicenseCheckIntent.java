/*
 * Exposes the optional lockedAction string a license check launch may carry.
 */
package org.ixrato.presentation.intent;

public interface LicenseCheckIntent {

	String lockedAction();
}
