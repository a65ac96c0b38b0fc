package org.ixrato.presentation.service;

/**
 * Stand-in for the app store's prices and purchases. No store can be reached from this build, so
 * it knows no prices and answers unpaid. Nothing in the app sets a purchase: only a test's own call
 * to setPurchased does.
 */
public class ProductPricesCache {

	private volatile boolean purchased;

	public boolean isPurchased() {
		return purchased;
	}

	/**
	 * For tests only.
	 */
	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}
}
