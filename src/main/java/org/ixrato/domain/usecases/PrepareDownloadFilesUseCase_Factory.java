/*
 * Supplies PrepareDownloadFilesUseCase instances to Dagger from four providers: the thread
 * executor, the post-execution thread, the Context and the MIME types. create keeps the providers.
 * get reads each provider once per call and hands the values to newInstance, which calls the
 * injected constructor.
 */
package org.ixrato.domain.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.util.file.MimeTypes;

public final class PrepareDownloadFilesUseCase_Factory
    implements Factory<PrepareDownloadFilesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MimeTypes> mimeTypesProvider;

  private PrepareDownloadFilesUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MimeTypes> mimeTypesProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contextProvider = contextProvider;
    this.mimeTypesProvider = mimeTypesProvider;
  }

  @Override
  public PrepareDownloadFilesUseCase get() {
    // Builds a new use case on each call, taking values from the providers in constructor argument
    // order at the moment get runs.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        contextProvider.get(),
        mimeTypesProvider.get());
  }

  public static PrepareDownloadFilesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Context> contextProvider,
      Provider<MimeTypes> mimeTypesProvider) {
    return new PrepareDownloadFilesUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, contextProvider, mimeTypesProvider);
  }

  /**
   * Builds the use case straight from values already at hand, without going through the providers.
   */
  public static PrepareDownloadFilesUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      Context context,
      MimeTypes mimeTypes) {
    return new PrepareDownloadFilesUseCase(threadExecutor, postExecutionThread, context, mimeTypes);
  }
}
