/*
 * Moves a vault from one list position to another in the background and reports the resulting
 * vault list to a ResultHandler. Callers begin with withFromPosition or withToPosition and chain
 * the other setter on the returned Launcher, as in
 * withFromPosition(2).andToPosition(5).run(handler). The run method checks both positions,
 * registers the task with BackgroundTasks and runs a MoveVaultPosition worker over the vault
 * repository on the thread executor's scheduler. The list is delivered on the post-execution
 * thread's scheduler, and the latest registration, worker and subscriber stay in the outer fields
 * for unsubscribe.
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

public class MoveVaultPositionUseCase implements Unsubscribable {
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  private final VaultRepository vaultRepository;
  private MoveVaultPosition impl;
  /**
   * Shared across instances, seeded from the clock with the sign bit cleared, and incremented per
   * run so each run's log lines carry one hex id.
   */
  private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis() & 0x7fffffff));
  private BackgroundTasks.Registration registration;
  private Disposable disposable = EmptyDisposable.INSTANCE;

  @Inject
  public MoveVaultPositionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {

    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
    this.vaultRepository = vaultRepository;
  }

  @Override
  public void unsubscribe() {
    // Only cancels a subscriber that is still live; both the initial EmptyDisposable and the null
    // left by an earlier cancel skip the body.
    if (disposable != null && !disposable.isDisposed()) {
      registration.unregister();
      disposable.dispose();
      disposable = null;
      impl = null;
    }
  }

  /**
   * Each entry point makes a new Launcher, so withFromPosition(2) followed by a separate
   * withToPosition(5) call gives two Launchers, each lacking one position.
   */
  public Launcher withFromPosition(Integer fromPosition) {
    return new Launcher().andFromPosition(fromPosition);
  }

  public Launcher withToPosition(Integer toPosition) {
    return new Launcher().andToPosition(toPosition);
  }

  public class Launcher {
    /**
     * Boxed so that null can mean not set; validate rejects only null, so zero or negative
     * positions reach the worker unchecked here.
     */
    private Integer fromPosition;
    private Integer toPosition;

    private Launcher() {
    }

    public Launcher andFromPosition(Integer fromPosition) {
      this.fromPosition = fromPosition;
      return this;
    }

    public Launcher andToPosition(Integer toPosition) {
      this.toPosition = toPosition;
      return this;
    }

    public void run(final ResultHandler<List<Vault>> resultHandler) {
      // Releases the registration of an earlier run before the field is replaced.
      if (registration != null) {
        registration.unregister();
      }
      // Held in a final local so that this run's callbacks unregister exactly this registration,
      // whatever later runs store in the field.
      final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(MoveVaultPositionUseCase.class);
      registration = runRegistration;
      // A missing position throws IllegalStateException here; for example,
      // withFromPosition(2).run(h) fails with "toPosition is required" before any worker is
      // scheduled.
      validate();
      final MoveVaultPosition runImpl = new MoveVaultPosition(vaultRepository, fromPosition, toPosition);
      impl = runImpl;
      DisposableSubscriber<List<Vault>> subscriber = new DisposableSubscriber<List<Vault>>() {
        @Override
        public void onComplete() {
          resultHandler.onFinished();
          runRegistration.unregister();
        }

        @Override
        public void onError(Throwable throwable) {
          // onError is always followed by onFinished, so the handler gets onFinished once per run
          // whether it succeeds or fails.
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
      // Emits the single list from execute and then completes; an exception or a null result ends
      // the stream through onError instead.
      Flowable.fromCallable(new Callable<List<Vault>>() {
        @Override
        public List<Vault> call() throws Exception {

          int id = EXECUTION_ID.getAndIncrement();
          // Cleared only after execute returns normally, so the finally block can tell success
          // from any thrown exception or error without catching it.
          boolean failed = true;
          try {
            Timber.tag(MoveVaultPositionUseCase.class.getSimpleName()).d("started %x", id);
            List<Vault> result = runImpl.execute();
            failed = false;
            return result;
          } finally {
            if (failed) {
              Timber.tag(MoveVaultPositionUseCase.class.getSimpleName()).d("failed %x", id);
            } else {
              Timber.tag(MoveVaultPositionUseCase.class.getSimpleName()).d("finished %x", id);
            }
          }
        }
      }).subscribeOn(Schedulers.from(threadExecutor)) //
          .onBackpressureLatest() //
          .observeOn(postExecutionThread.getScheduler()) //
          .subscribe(subscriber);
    }

    private void validate() {
      if (fromPosition == null) {
        throw new IllegalStateException("fromPosition is required");
      }
      if (toPosition == null) {
        throw new IllegalStateException("toPosition is required");
      }
    }

  }

}
