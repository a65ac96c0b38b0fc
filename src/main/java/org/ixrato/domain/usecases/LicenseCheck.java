package org.ixrato.domain.usecases;

/**
 * Exposes the licensee's mail address obtained from a license check.
 */
public interface LicenseCheck {

	/**
	 * mail address of licensee
	 */
	String mail();
}
