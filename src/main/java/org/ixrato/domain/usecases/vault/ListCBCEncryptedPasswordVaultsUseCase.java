/*
 * Runs a vault listing task off the calling thread and reports the resulting vault list to a
 * ResultHandler. The run method registers the task with BackgroundTasks and creates a fresh
 * ListCBCEncryptedPasswordVaults worker over the repository. It executes the worker inside
 * Flowable.fromCallable on a scheduler built from the thread executor and delivers the outcome on
 * the post-execution thread's scheduler. The latest registration, worker and subscriber are kept
 * in fields so that unsubscribe can cancel the running task.
 */
package org.ixrato.domain.usecases.vault;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ListCBCEncryptedPasswordVaultsUseCase implements Unsubscribable {
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final VaultRepository vaultRepository;
  private ListCBCEncryptedPasswordVaults impl;
  /**
   * Shared by all instances; it is seeded from the clock with the sign bit masked off so the first
   * id is non-negative, then incremented once per run to tag the started, finished and failed log
   * lines in hex.
   */
  private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis() & 0x7fffffff));
  private BackgroundTasks.Registration registration;
  /**
   * EmptyDisposable reports itself as already disposed, so calling unsubscribe before the first
   * run skips its body and never touches the still-null registration.
   */
  private Disposable disposable = EmptyDisposable.INSTANCE;

  @Inject
  public ListCBCEncryptedPasswordVaultsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {

    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.vaultRepository = vaultRepository;
  }

  @Override
  public void unsubscribe() {
    if (disposable != null && !disposable.isDisposed()) {
      registration.unregister();
      disposable.dispose();
      // Nulling the field makes a second unsubscribe call a no-op.
      disposable = null;
      impl = null;
    }
  }


  public void run(final ResultHandler<List<Vault>> resultHandler) {
    // Releases the registration left by an earlier run before this run replaces the field.
    if (registration != null) {
      registration.unregister();
    }
    // Also kept in a final local, so this run's callbacks unregister their own registration even
    // if run is called again and the field moves on to a newer one.
    final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ListCBCEncryptedPasswordVaultsUseCase.class);
    registration = runRegistration;
    final ListCBCEncryptedPasswordVaults runImpl = new ListCBCEncryptedPasswordVaults(vaultRepository);
    impl = runImpl;
    DisposableSubscriber<List<Vault>> subscriber = new DisposableSubscriber<List<Vault>>() {
      @Override
      public void onComplete() {
        resultHandler.onFinished();
        runRegistration.unregister();
      }

      @Override
      public void onError(Throwable throwable) {
        // The handler gets onFinished after an error as well as after completion, so it can rely
        // on onFinished as the end of every run.
        resultHandler.onError(throwable);
        resultHandler.onFinished();
        runRegistration.unregister();
      }

      @Override
      public void onNext(List<Vault> list) {
        resultHandler.onSuccess(list);
      }
    };
    disposable = subscriber;
    // fromCallable emits the single returned list and then completes; an exception from the
    // worker, or a null result, arrives at the subscriber through onError instead.
    Flowable.fromCallable(new Callable<List<Vault>>() {
      @Override
      public List<Vault> call() throws Exception {

        int id = EXECUTION_ID.getAndIncrement();
        Timber.tag(ListCBCEncryptedPasswordVaultsUseCase.class.getSimpleName()).d("started %x", id);
        List<Vault> result;
        try {
          result = runImpl.execute();
        } catch (Throwable throwable) {
          // Logs the failure with this run's id and rethrows, so the stream still ends in onError.
          Timber.tag(ListCBCEncryptedPasswordVaultsUseCase.class.getSimpleName()).d("failed %x", id);
          throw throwable;
        }
        Timber.tag(ListCBCEncryptedPasswordVaultsUseCase.class.getSimpleName()).d("finished %x", id);
        return result;
      }
    }).subscribeOn(Schedulers.from(threadExecutor)) //
        .observeOn(postExecutionThread.getScheduler()) //
        .subscribe(subscriber);
  }

}
