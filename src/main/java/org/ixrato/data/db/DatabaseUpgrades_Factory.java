/*
 * Builds DatabaseUpgrades for Dagger from sixteen providers, one for each migration step. create()
 * stores the providers, and get() resolves each of them and passes the results to newInstance,
 * which calls the DatabaseUpgrades constructor directly. That constructor places its arguments
 * into the migration array by position. The argument order in every method here therefore fixes
 * the order in which the migrations are kept and returned.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseUpgrades_Factory implements Factory<DatabaseUpgrades> {
  /**
   * There is one provider field for each step. Each field is read only in get(), so no step object
   * is created before a DatabaseUpgrades is built.
   */
  private final Provider<Upgrade1To2> upgrade1To2Provider;

  private final Provider<Upgrade2To3> upgrade2To3Provider;

  private final Provider<Upgrade3To4> upgrade3To4Provider;

  private final Provider<Upgrade4To5> upgrade4To5Provider;

  private final Provider<Upgrade5To6> upgrade5To6Provider;

  private final Provider<Upgrade6To7> upgrade6To7Provider;

  private final Provider<Upgrade7To8> upgrade7To8Provider;

  private final Provider<Upgrade8To9> upgrade8To9Provider;

  private final Provider<Upgrade9To10> upgrade9To10Provider;

  private final Provider<Upgrade10To11> upgrade10To11Provider;

  private final Provider<Upgrade11To12> upgrade11To12Provider;

  private final Provider<Upgrade12To13> upgrade12To13Provider;

  private final Provider<Upgrade13To14> upgrade13To14Provider;

  private final Provider<Upgrade14To15> upgrade14To15Provider;

  private final Provider<Upgrade15To16> upgrade15To16Provider;

  private final Provider<Upgrade16To17> upgrade16To17Provider;

  /**
   * Private, so instances come only from create(). It stores the providers without calling any of
   * them.
   */
  private DatabaseUpgrades_Factory(Provider<Upgrade1To2> upgrade1To2Provider,
      Provider<Upgrade2To3> upgrade2To3Provider, Provider<Upgrade3To4> upgrade3To4Provider,
      Provider<Upgrade4To5> upgrade4To5Provider, Provider<Upgrade5To6> upgrade5To6Provider,
      Provider<Upgrade6To7> upgrade6To7Provider, Provider<Upgrade7To8> upgrade7To8Provider,
      Provider<Upgrade8To9> upgrade8To9Provider, Provider<Upgrade9To10> upgrade9To10Provider,
      Provider<Upgrade10To11> upgrade10To11Provider, Provider<Upgrade11To12> upgrade11To12Provider,
      Provider<Upgrade12To13> upgrade12To13Provider, Provider<Upgrade13To14> upgrade13To14Provider,
      Provider<Upgrade14To15> upgrade14To15Provider, Provider<Upgrade15To16> upgrade15To16Provider,
      Provider<Upgrade16To17> upgrade16To17Provider) {
    this.upgrade1To2Provider = upgrade1To2Provider;
    this.upgrade2To3Provider = upgrade2To3Provider;
    this.upgrade3To4Provider = upgrade3To4Provider;
    this.upgrade4To5Provider = upgrade4To5Provider;
    this.upgrade5To6Provider = upgrade5To6Provider;
    this.upgrade6To7Provider = upgrade6To7Provider;
    this.upgrade7To8Provider = upgrade7To8Provider;
    this.upgrade8To9Provider = upgrade8To9Provider;
    this.upgrade9To10Provider = upgrade9To10Provider;
    this.upgrade10To11Provider = upgrade10To11Provider;
    this.upgrade11To12Provider = upgrade11To12Provider;
    this.upgrade12To13Provider = upgrade12To13Provider;
    this.upgrade13To14Provider = upgrade13To14Provider;
    this.upgrade14To15Provider = upgrade14To15Provider;
    this.upgrade15To16Provider = upgrade15To16Provider;
    this.upgrade16To17Provider = upgrade16To17Provider;
  }

  /**
   * Nothing is cached: every call resolves all sixteen providers in step order, from 1→2 to 16→17,
   * and constructs a new DatabaseUpgrades. If any provider throws, the later providers are not
   * called and no DatabaseUpgrades is built.
   */
  @Override
  public DatabaseUpgrades get() {
    return newInstance(upgrade1To2Provider.get(), upgrade2To3Provider.get(), upgrade3To4Provider.get(), upgrade4To5Provider.get(), upgrade5To6Provider.get(), upgrade6To7Provider.get(), upgrade7To8Provider.get(), upgrade8To9Provider.get(), upgrade9To10Provider.get(), upgrade10To11Provider.get(), upgrade11To12Provider.get(), upgrade12To13Provider.get(), upgrade13To14Provider.get(), upgrade14To15Provider.get(), upgrade15To16Provider.get(), upgrade16To17Provider.get());
  }

  /**
   * Returns a new factory on every call. Unlike the no-argument upgrade factories, there is no
   * shared instance, because this factory carries the providers passed in.
   */
  public static DatabaseUpgrades_Factory create(Provider<Upgrade1To2> upgrade1To2Provider,
      Provider<Upgrade2To3> upgrade2To3Provider, Provider<Upgrade3To4> upgrade3To4Provider,
      Provider<Upgrade4To5> upgrade4To5Provider, Provider<Upgrade5To6> upgrade5To6Provider,
      Provider<Upgrade6To7> upgrade6To7Provider, Provider<Upgrade7To8> upgrade7To8Provider,
      Provider<Upgrade8To9> upgrade8To9Provider, Provider<Upgrade9To10> upgrade9To10Provider,
      Provider<Upgrade10To11> upgrade10To11Provider, Provider<Upgrade11To12> upgrade11To12Provider,
      Provider<Upgrade12To13> upgrade12To13Provider, Provider<Upgrade13To14> upgrade13To14Provider,
      Provider<Upgrade14To15> upgrade14To15Provider, Provider<Upgrade15To16> upgrade15To16Provider,
      Provider<Upgrade16To17> upgrade16To17Provider) {
    return new DatabaseUpgrades_Factory(upgrade1To2Provider, upgrade2To3Provider, upgrade3To4Provider, upgrade4To5Provider, upgrade5To6Provider, upgrade6To7Provider, upgrade7To8Provider, upgrade8To9Provider, upgrade9To10Provider, upgrade10To11Provider, upgrade11To12Provider, upgrade12To13Provider, upgrade13To14Provider, upgrade14To15Provider, upgrade15To16Provider, upgrade16To17Provider);
  }

  /**
   * Lets code that already holds the sixteen step objects build a DatabaseUpgrades without going
   * through providers.
   */
  public static DatabaseUpgrades newInstance(Upgrade1To2 upgrade1To2, Upgrade2To3 upgrade2To3,
      Upgrade3To4 upgrade3To4, Upgrade4To5 upgrade4To5, Upgrade5To6 upgrade5To6,
      Upgrade6To7 upgrade6To7, Upgrade7To8 upgrade7To8, Upgrade8To9 upgrade8To9,
      Upgrade9To10 upgrade9To10, Upgrade10To11 upgrade10To11, Upgrade11To12 upgrade11To12,
      Upgrade12To13 upgrade12To13, Upgrade13To14 upgrade13To14, Upgrade14To15 upgrade14To15,
      Upgrade15To16 upgrade15To16, Upgrade16To17 upgrade16To17) {
    // The arguments are forwarded in the same order, which becomes the order of the
    // DatabaseUpgrades array and so of what all() returns.
    return new DatabaseUpgrades(upgrade1To2, upgrade2To3, upgrade3To4, upgrade4To5, upgrade5To6, upgrade6To7, upgrade7To8, upgrade8To9, upgrade9To10, upgrade10To11, upgrade11To12, upgrade12To13, upgrade13To14, upgrade14To15, upgrade15To16, upgrade16To17);
  }
}
