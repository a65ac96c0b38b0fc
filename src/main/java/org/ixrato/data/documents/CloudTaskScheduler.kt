package org.ixrato.data.documents

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.MissingCryptorException

/**
 * Runs the cloud work of the documents layer in the background, ordered per path.
 *
 * A task waits for every earlier unfinished change (write or upload) whose paths overlap its own, that is the same path,
 * one above or one below it in the same vault. Changes do not wait for reads (listings and downloads), and reads
 * do not wait for one another. A write holds its paths until the future its task returns completes, which for a
 * change held while its vault is locked is after the unlock; reads waiting behind it then fail with a
 * [MissingCryptorException] rather than waiting for the unlock.
 */
class CloudTaskScheduler {

	private enum class Kind(val isChange: Boolean) { READ(false), DOWNLOAD(false), UPLOAD(true), WRITE(true) }

	private inner class Task(val kind: Kind, var paths: List<VaultPath>, val work: () -> CompletableFuture<*>) {
		val done = CompletableFuture<Any?>()
		var started = false
		val vaultId: Long? get() = paths.first().vault.id
	}

	private val lock = Any()

	/** The tasks not finished yet, in the order they were asked for. */
	private val tasks = ArrayList<Task>()

	private var isLocked: (Vault) -> Boolean = { false }

	/** Runs work that needs no ordering, and the ordered tasks once their turn has come. */
	val unordered: Executor = Executors.newCachedThreadPool { Thread(it, "CloudTaskScheduler").apply { isDaemon = true } }

	/** Tells whether a vault is locked, so reads that would wait for its held changes fail at once. */
	fun setLocked(isLocked: (Vault) -> Boolean) {
		this.isLocked = isLocked
	}

	/** Lists [folder] once the changes in it that were asked for before are done. */
	fun <T> read(folder: VaultPath, task: () -> T): CompletableFuture<T> = ordered(Kind.READ, listOf(folder), task)

	/** Downloads [path] once the changes of it that were asked for before are done. */
	fun <T> download(path: VaultPath, task: () -> T): CompletableFuture<T> = ordered(Kind.DOWNLOAD, listOf(path), task)

	/** Uploads [path] once the changes of it that were asked for before are done. */
	fun upload(path: VaultPath, task: () -> Unit): CompletableFuture<*> = ordered(Kind.UPLOAD, listOf(path), task)

	/** Changes [paths]; they stay held until the future [task] returns completes. */
	fun write(paths: List<VaultPath>, task: () -> CompletableFuture<*>) {
		schedule(Task(Kind.WRITE, paths, task))
	}

	/** Moves the tasks at [from] and below it along to [to]. */
	fun renamed(from: VaultPath, to: VaultPath) {
		synchronized(lock) {
			tasks.forEach { task -> task.paths = task.paths.map { if (covers(from, it)) VaultPath(to.vault, to.path + it.path.substring(from.path.length)) else it } }
		}
	}

	/** Fails the reads and downloads of [vault] that wait for their turn. */
	fun failWaitingReads(vault: Vault) {
		val failed = synchronized(lock) {
			tasks.filter { !it.started && !it.kind.isChange && it.vaultId == vault.id }.onEach { tasks.remove(it) }
		}
		failed.forEach { it.done.completeExceptionally(MissingCryptorException()) }
		startDue()
	}

	private fun <T> ordered(kind: Kind, paths: List<VaultPath>, task: () -> T): CompletableFuture<T> {
		val result = CompletableFuture<T>()
		val scheduled = Task(kind, paths) {
			try {
				result.complete(task())
			} catch (e: Throwable) {
				result.completeExceptionally(e)
			}
			result
		}
		scheduled.done.whenComplete { _, e -> if (e != null) result.completeExceptionally(e) }
		schedule(scheduled)
		return result
	}

	private fun schedule(task: Task) {
		val refused = synchronized(lock) {
			// A read that would wait for a change held in a locked vault is refused right away.
			val refused = !task.kind.isChange && blocked(task, tasks.size) && isLocked(task.paths.first().vault)
			if (!refused) {
				tasks.add(task)
			}
			refused
		}
		if (refused) {
			task.done.completeExceptionally(MissingCryptorException())
		}
		startDue()
	}

	/** Starts every task that no earlier task holds back. */
	private fun startDue() {
		val due = synchronized(lock) {
			tasks.indices.filter { !tasks[it].started && !blocked(tasks[it], it) }.map { tasks[it] }.onEach { it.started = true }
		}
		due.forEach { task ->
			unordered.execute {
				val outcome = try {
					task.work()
				} catch (e: Throwable) {
					CompletableFuture.failedFuture<Any?>(e)
				}
				CompletableFuture.allOf(outcome).whenComplete { _, _ ->
					synchronized(lock) { tasks.remove(task) }
					task.done.complete(null)
					startDue()
				}
			}
		}
	}

	/** Whether an unfinished change among the first [count] tasks overlaps [task]. */
	private fun blocked(task: Task, count: Int): Boolean =
		tasks.subList(0, count).any { earlier -> earlier.kind.isChange && earlier !== task && task.paths.any { path -> earlier.paths.any { overlap(it, path) } } }

	private fun overlap(a: VaultPath, b: VaultPath) = covers(a, b) || covers(b, a)

	/** Whether [path] is [folder] or lies below it. */
	private fun covers(folder: VaultPath, path: VaultPath) =
		folder.vault.id == path.vault.id && (folder.isRoot || path.path == folder.path || path.path.startsWith(folder.path + "/"))
}
