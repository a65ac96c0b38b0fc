/*
 * Builds an UpdateCheckRepositoryImpl from an UpdateCheckDao and an Android Context, each taken
 * from its own Provider. create stores both providers. get resolves them and passes them to
 * newInstance, which calls the constructor, so every get yields a new instance.
 */
package org.ixrato.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.UpdateCheckDao;

public final class UpdateCheckRepositoryImpl_Factory implements Factory<UpdateCheckRepositoryImpl> {
  private final Provider<UpdateCheckDao> updateCheckDaoProvider;

  private final Provider<Context> contextProvider;

  private UpdateCheckRepositoryImpl_Factory(Provider<UpdateCheckDao> updateCheckDaoProvider,
      Provider<Context> contextProvider) {
    this.updateCheckDaoProvider = updateCheckDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateCheckRepositoryImpl get() {
    // Arguments are resolved left to right, the DAO before the Context, which is the order the
    // constructor takes them in.
    return newInstance(updateCheckDaoProvider.get(), contextProvider.get());
  }

  public static UpdateCheckRepositoryImpl_Factory create(
      Provider<UpdateCheckDao> updateCheckDaoProvider, Provider<Context> contextProvider) {
    return new UpdateCheckRepositoryImpl_Factory(updateCheckDaoProvider, contextProvider);
  }

  public static UpdateCheckRepositoryImpl newInstance(UpdateCheckDao updateCheckDao,
      Context context) {
    return new UpdateCheckRepositoryImpl(updateCheckDao, context);
  }
}
