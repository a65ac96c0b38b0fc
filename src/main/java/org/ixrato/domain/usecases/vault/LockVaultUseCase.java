/*
 * Locks one vault in the background through a CloudRepository and reports the resulting vault to a
 * ResultHandler. Callers start with withVault, which returns a Launcher. The Launcher's run checks
 * that a vault was set, registers the task with BackgroundTasks, builds a LockVault worker and
 * runs it through Flowable.fromCallable on a scheduler from the thread executor, observing on the
 * post-execution thread. Launcher is an inner class, so run writes the registration, worker and
 * subscriber into the outer use case's fields, which unsubscribe later reads to cancel.
 */
package org.ixrato.domain.usecases.vault;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class LockVaultUseCase implements Unsubscribable {
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final CloudRepository cloudRepository;
  private LockVault impl;
  /**
   * One counter for all instances, seeded from the clock masked to a non-negative int and advanced
   * per run to tag log lines in hex.
   */
  private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis() & 0x7fffffff));
  private BackgroundTasks.Registration registration;
  /**
   * Starts as EmptyDisposable, which counts as disposed, so unsubscribe before any run does
   * nothing.
   */
  private Disposable disposable = EmptyDisposable.INSTANCE;

  @Inject
  public LockVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {

    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.cloudRepository = cloudRepository;
  }

  @Override
  public void unsubscribe() {
    if (disposable != null && !disposable.isDisposed()) {
      registration.unregister();
      disposable.dispose();
      disposable = null;
      impl = null;
    }
  }

  /**
   * Each call creates a new Launcher, so a vault set on one Launcher never carries over to the
   * next call.
   */
  public Launcher withVault(Vault vault) {
    return new Launcher().andVault(vault);
  }

  public class Launcher {
    private Vault vault;

    private Launcher() {
    }

    /**
     * Returns the same Launcher, so the vault can be replaced before run is called.
     */
    public Launcher andVault(Vault vault) {
      this.vault = vault;
      return this;
    }

    public void run(final ResultHandler<Vault> resultHandler) {
      // Releases the previous run's registration before the field is overwritten.
      if (registration != null) {
        registration.unregister();
      }
      // The final local lets this run's callbacks unregister their own registration even after a
      // later run replaces the field.
      final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(LockVaultUseCase.class);
      registration = runRegistration;
      // A missing vault throws IllegalStateException to the caller of run before any worker is
      // built or scheduled.
      validate();
      final LockVault runImpl = new LockVault(cloudRepository, vault);
      impl = runImpl;
      DisposableSubscriber<Vault> subscriber = new DisposableSubscriber<Vault>() {
        @Override
        public void onComplete() {
          resultHandler.onFinished();
          runRegistration.unregister();
        }

        @Override
        public void onError(Throwable throwable) {
          // onFinished follows the error, so the handler sees onFinished at the end of both
          // successful and failed runs.
          resultHandler.onError(throwable);
          resultHandler.onFinished();
          runRegistration.unregister();
        }

        @Override
        public void onNext(Vault vault) {
          resultHandler.onSuccess(vault);
        }
      };
      disposable = subscriber;
      // fromCallable emits the vault returned by execute and then completes; if execute throws,
      // the finally block logs it and the error reaches onError.
      Flowable.fromCallable(new Callable<Vault>() {
        @Override
        public Vault call() throws Exception {

          int id = EXECUTION_ID.getAndIncrement();
          // Starts true and is cleared only after execute returns, so the finally block logs
          // failed for any exception or error and finished otherwise, without catching anything.
          boolean failed = true;
          try {
            Timber.tag(LockVaultUseCase.class.getSimpleName()).d("started %x", id);
            Vault result = runImpl.execute();
            failed = false;
            return result;
          } finally {
            if (failed) {
              Timber.tag(LockVaultUseCase.class.getSimpleName()).d("failed %x", id);
            } else {
              Timber.tag(LockVaultUseCase.class.getSimpleName()).d("finished %x", id);
            }
          }
        }
      }).subscribeOn(Schedulers.from(threadExecutor)) //
          .onBackpressureLatest() //
          .observeOn(postExecutionThread.getScheduler()) //
          .subscribe(subscriber);
    }

    private void validate() {
      if (vault == null) {
        throw new IllegalStateException("vault is required");
      }
    }

  }

}
