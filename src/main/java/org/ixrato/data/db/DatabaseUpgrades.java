/*
 * Collects the sixteen injected Migration steps into one ordered array and hands out copies of it
 * through all(). The class is marked Singleton, so a component scoped that way shares one
 * instance.
 */
package org.ixrato.data.db;

import androidx.room.migration.Migration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class DatabaseUpgrades {

	/**
	 * One migration per version step, from 1→2 through 16→17, kept in ascending order.
	 */
	private final Migration[] upgrades;

	@Inject
	public DatabaseUpgrades(Upgrade1To2 upgrade1To2, Upgrade2To3 upgrade2To3, Upgrade3To4 upgrade3To4, Upgrade4To5 upgrade4To5, Upgrade5To6 upgrade5To6, Upgrade6To7 upgrade6To7, Upgrade7To8 upgrade7To8, Upgrade8To9 upgrade8To9, Upgrade9To10 upgrade9To10, Upgrade10To11 upgrade10To11, Upgrade11To12 upgrade11To12, Upgrade12To13 upgrade12To13, Upgrade13To14 upgrade13To14, Upgrade14To15 upgrade14To15, Upgrade15To16 upgrade15To16, Upgrade16To17 upgrade16To17) {
		// The array order follows this list rather than the parameter names, so a new step belongs
		// at the end of both.
		this.upgrades = new Migration[]{upgrade1To2, upgrade2To3, upgrade3To4, upgrade4To5, upgrade5To6, upgrade6To7, upgrade7To8, upgrade8To9, upgrade9To10, upgrade10To11, upgrade11To12, upgrade12To13, upgrade13To14, upgrade14To15, upgrade15To16, upgrade16To17};
	}

	public Migration[] all() {
		// clone() gives each caller its own array, so changing entries there leaves this list
		// intact; the Migration objects inside are shared.
		return upgrades.clone();
	}
}
