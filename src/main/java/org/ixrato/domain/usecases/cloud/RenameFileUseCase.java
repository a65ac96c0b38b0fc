/*
 * Renames a cloud file on a background executor and hands the ResultRenamed to a ResultHandler on
 * the post-execution thread. A caller starts a Launcher with withFile, withNewName or
 * withOptimistic, sets the remaining values with the and methods, and calls run. run swaps in a
 * fresh BackgroundTasks registration, checks that file and newName are set, builds a RenameFile
 * and subscribes a one-shot Flowable around its execute call. The latest registration, subscriber
 * and RenameFile live in fields shared with unsubscribe, which disposes the current run and
 * releases its registration.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.domain.usecases.ResultRenamed;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class RenameFileUseCase implements Unsubscribable {
	@SuppressWarnings("squid:S3011")
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;

	/**
	 * The empty disposable reports itself disposed, so unsubscribe does nothing until run has
	 * stored a real subscriber and registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;
	private RenameFile impl;

	@Inject
	public RenameFileUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, //
							 VaultDocumentRepository vaultDocumentRepository) {
		super();
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// Setting disposable to null after dispose makes repeated unsubscribe calls do nothing
		// until the next run.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Each with method starts a new Launcher holding only that value. The others must be added
	 * with the matching and methods before run.
	 */
	public Launcher withFile(CloudFile file) {
		return new Launcher().andFile(file);
	}

	public Launcher withNewName(String newName) {
		return new Launcher().andNewName(newName);
	}

	/**
	 * The flag is optional: null or unset means a non-optimistic rename.
	 */
	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	public class Launcher {

		private CloudFile file;
		private String newName;
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andFile(CloudFile file) {
			this.file = file;
			return this;
		}

		public Launcher andNewName(String newName) {
			this.newName = newName;
			return this;
		}

		public Launcher andOptimistic(Boolean optimistic) {
			this.optimistic = optimistic;
			return this;
		}

		public void run(final ResultHandler<ResultRenamed<CloudFile>> resultHandler) {
			// A new run releases the registration of the previous run but leaves its subscriber
			// running.
			if (registration != null) {
				registration.unregister();
			}
			registration = BackgroundTasks.register(RenameFileUseCase.class);
			final BackgroundTasks.Registration runRegistration = registration;
			// Throws IllegalStateException to the caller before anything is subscribed when file
			// or newName is unset.
			validate();

			impl = new RenameFile(cloudContentRepository, vaultDocumentRepository, file, newName, optimistic);
			// The callable and subscriber use these local copies, so a later run that replaces the
			// fields does not change what this run executes or unregisters.
			final RenameFile runImpl = impl;

			final DisposableSubscriber subscriber = new DisposableSubscriber<ResultRenamed<CloudFile>>() {

				@Override
				public void onComplete() {
					// On success the handler gets onSuccess and then onFinished. On failure it
					// gets onError and then onFinished, with no onSuccess.
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(ResultRenamed<CloudFile> result) {
					resultHandler.onSuccess(result);
				}
			};

			disposable = subscriber;

			// The callable emits exactly one result. subscribeOn runs it on the thread executor,
			// and observeOn delivers every callback on the post-execution scheduler.
			Flowable.fromCallable(new Callable<ResultRenamed<CloudFile>>() {
				@Override
				public ResultRenamed<CloudFile> call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					// Stays true when execute throws, so the finally block logs the failure while
					// the exception continues on to onError.
					boolean failed = true;
					try {
						Timber.tag("RenameFileUseCase").d("started %x", id);
						ResultRenamed<CloudFile> result = runImpl.execute();
						failed = false;
						Timber.tag("RenameFileUseCase").d("finished %x", id);
						return result;
					} finally {
						if (failed) {
							Timber.tag("RenameFileUseCase").d("failed %x", id);
						}
					}
				}
			}) //
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * optimistic is not checked here because RenameFile treats null as false.
		 */
		private void validate() {
			if (file == null) {
				throw new IllegalStateException("file is required");
			}
			if (newName == null) {
				throw new IllegalStateException("newName is required");
			}
		}
	}
}
