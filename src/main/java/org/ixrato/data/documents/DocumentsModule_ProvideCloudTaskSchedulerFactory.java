/*
 * Dagger factory that obtains a CloudTaskScheduler by calling the module's provide method on each
 * get(). create() wraps a given module instance, and the static provide method is the single path
 * that calls the module.
 */
package org.ixrato.data.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentsModule_ProvideCloudTaskSchedulerFactory
    implements Factory<CloudTaskScheduler> {
  private final DocumentsModule module;

  private DocumentsModule_ProvideCloudTaskSchedulerFactory(DocumentsModule module) {
    this.module = module;
  }

  @Override
  public CloudTaskScheduler get() {
    return provideCloudTaskScheduler(module);
  }

  public static DocumentsModule_ProvideCloudTaskSchedulerFactory create(DocumentsModule module) {
    return new DocumentsModule_ProvideCloudTaskSchedulerFactory(module);
  }

  public static CloudTaskScheduler provideCloudTaskScheduler(DocumentsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudTaskScheduler());
  }
}
