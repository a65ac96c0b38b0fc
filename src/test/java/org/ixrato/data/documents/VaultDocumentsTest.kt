/*
 * Drives VaultDocumentRepositoryImpl end to end over an encrypted vault kept in a folder shared
 * through FolderDocumentsProvider, with an in-memory Room database. createVault wires the
 * dispatching and crypto repositories, creates and unlocks the vault, and calls start, which
 * builds the metadata, content and thumbnail caches on one scheduler. Tests act through the
 * documents layer and check results by reading the vault through the repository directly. Folder
 * changes arrive as VaultPath values in the changed queue, and calling start again acts as a new
 * process over the same database.
 */
package org.ixrato.data.documents

import androidx.room.Room
import android.app.Application
import android.content.Context
import android.content.Intent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import java.util.Optional
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.ixrato.data.cloud.CloudContentRepositoryFactories
import org.ixrato.data.cloud.crypto.CryptoCloud
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory
import org.ixrato.data.cloud.crypto.CryptoCloudFactory
import org.ixrato.data.cloud.crypto.Cryptors
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory
import org.ixrato.data.db.IxratoDatabase
import org.ixrato.data.db.mappers.CloudEntityMapper
import org.ixrato.data.db.mappers.VaultEntityMapper
import org.ixrato.data.repository.CloudRepositoryImpl_Factory
import org.ixrato.data.repository.DispatchingCloudContentRepository
import org.ixrato.data.repository.VaultRepositoryImpl_Factory
import org.ixrato.data.util.NetworkConnectionCheck
import org.ixrato.domain.CachedVaultFolder
import org.ixrato.domain.LocalStorageCloud
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.CancellationException
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentListener
import org.ixrato.domain.repository.VaultRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DataSource
import org.ixrato.presentation.util.FileUtil
import org.ixrato.stubs.FolderDocumentsProvider
import org.ixrato.util.file.MimeTypeMap
import org.ixrato.util.file.MimeTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The documents layer as DocumentsModule wires it, over a vault on the local storage backend.
 */
@RunWith(RobolectricTestRunner::class)
class VaultDocumentsTest {

	@get:Rule
	val tmp = TemporaryFolder()

	private val context: Context = RuntimeEnvironment.getApplication()
	private val mimeTypes = MimeTypes(MimeTypeMap())
	/**
	 * The listener registered in start fills this queue, and tests poll it to wait for background
	 * listings.
	 */
	private val changed = LinkedBlockingQueue<VaultPath>()
	private lateinit var granted: File
	private lateinit var vault: Vault
	private lateinit var cloud: CryptoCloud
	private lateinit var repository: DispatchingCloudContentRepository
	private lateinit var clouds: CloudRepository
	private lateinit var vaultRepository: VaultRepository
	private lateinit var database: IxratoDatabase
	private lateinit var documents: VaultDocumentRepositoryImpl

	@Before
	fun createVault() {
		// allowMainThreadQueries lets the setup and the repositories query from the test thread,
		// so no worker thread is needed here.
		database = Room.inMemoryDatabaseBuilder(context, IxratoDatabase::class.java).allowMainThreadQueries().build()
		// as the application component wires the backends and the repositories; local storage is the one backend
		lateinit var dispatching: DispatchingCloudContentRepository
		val crypto = CryptoCloudContentRepositoryFactory({ dispatching }, Cryptors(), context)
		dispatching = DispatchingCloudContentRepository(CloudContentRepositoryFactories(crypto, LocalStorageContentRepositoryFactory(context, mimeTypes)), NetworkConnectionCheck(context), crypto)
		repository = dispatching
		val vaults = CryptoCloudFactory(dispatching, crypto)
		clouds = CloudRepositoryImpl_Factory.newInstance(CloudEntityMapper(), vaults, database.cloudDao(), dispatching)
		vaultRepository = VaultRepositoryImpl_Factory.newInstance(VaultEntityMapper(CloudEntityMapper()), crypto, vaults, dispatching, database.vaultDao())

		granted = tmp.newFolder("granted")
		// The provider serves tmp.root and returns a tree URI for "granted". Taking read and write
		// permission on that URI lets the local backend use it as a cloud root.
		val tree = FolderDocumentsProvider.register(tmp.root).treeUri(granted)
		context.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		val local = clouds.store(LocalStorageCloud.aLocalStorage().withRootUri(tree.toString()).build())
		// Creates the folder "vault" on the local cloud and sets it up as a vault with password
		// "secret". The vault record stored next points at the same path.
		clouds.create(repository.create(repository.folder(repository.root(local), "vault")), "secret")
		vault = vaultRepository.store(Vault.aVault().withName("vault").withPath("/vault").withCloud(local).build())
		// Unlocking sets cloud, which write, read and cloudNames go through.
		unlock()
		start()
	}

	@After
	fun closeDatabase() {
		database.close()
	}

	@Test
	fun listingIsCachedAndRefreshed() {
		write("a.txt", "a")
		val root = CachedVaultFolder(cloud, "", null)
		documents.list(root, false)
		// the first listing runs in the background and reports the folder changed
		while (changed.poll(10, TimeUnit.SECONDS).also(::assertNotNull) != VaultPath(vault)) {
		}
		assertEquals(listOf("a.txt"), names(root, false))
		// A file written straight to the cloud does not appear in a cached listing, and only
		// forceRefresh true picks up b.txt.
		write("b.txt", "b")
		assertEquals(listOf("a.txt"), names(root, false))
		assertEquals(listOf("a.txt", "b.txt"), names(root, true))
	}

	@Test
	fun createRenameMoveAndDeleteReachTheCloud() {
		val root = VaultPath(vault)
		// createFolder returns at once with the node already cached, and await waits until the
		// folder reaches the cloud.
		val docs = documents.createFolder(root, "docs", true)
		assertEquals("docs", docs.cachedNode()!!.name)
		docs.await()
		// Each change is awaited before the next one starts, so rename finds a.txt and move finds
		// b.txt on the cloud.
		documents.importFile(root, "a.txt", data("content"), false, false, true, null).await()
		documents.rename(root.resolve("a.txt"), "b.txt", true).await()
		documents.move(root.resolve("b.txt"), root.resolve("docs"), true).await()
		assertEquals(setOf("docs"), cloudNames("/"))
		assertEquals("content", read("/docs/b.txt"))
		documents.delete(root.resolve("docs"), true).await()
		assertEquals(emptySet<String>(), cloudNames("/"))
	}

	@Test
	fun uploadThatCollidesMakesConflictCopy() {
		val root = VaultPath(vault)
		documents.importFile(root, "a.txt", data("mine"), false, false, true, null).await()
		// another device changes the file, in a later second
		write("a.txt", "theirs")
		// Pushing every file's timestamp 10 seconds later makes a.txt look changed since the first
		// import. The second import therefore keeps "theirs" under the old name and writes its own
		// content under the returned new name.
		granted.walk().filter { it.isFile }.forEach { it.setLastModified(it.lastModified() + 10_000) }
		val copy = documents.importFile(root, "a.txt", data("mine, changed"), true, false, true, null).await().path
		assertNotEquals("a.txt", copy.name)
		assertEquals("theirs", read("/a.txt"))
		assertEquals("mine, changed", read("/" + copy.name))
	}

	@Test
	fun changeWhileLockedWaitsForTheUnlock() {
		val root = VaultPath(vault)
		documents.importFile(root, "a.txt", data("a"), false, false, true, null).await()
		// While the vault is locked the rename is accepted but held back. Its await only returns
		// after unlock and resumeUploadsOnce, when b.txt is on the cloud.
		clouds.lock(vault)
		val rename = documents.rename(root.resolve("a.txt"), "b.txt", true)
		// a listing fails rather than wait for the held change
		assertThrows(MissingCryptorException::class.java) { documents.list(CachedVaultFolder(cloud, "", null), true) }
		unlock()
		documents.resumeUploadsOnce(vault)
		rename.await()
		assertEquals(setOf("b.txt"), cloudNames("/"))
	}

	@Test
	fun interruptedUploadIsResumedOnRestart() {
		clouds.lock(vault)
		// Because the vault is locked, this upload ends in CancellationException, which the resume
		// after the next start has to recover from.
		val upload = documents.importFile(VaultPath(vault), "a.txt", data("kept"), false, false, true, null)
		assertThrows(CancellationException::class.java) { upload.await() }
		// the process starts again, and the vault is unlocked
		start()
		unlock()
		documents.resumeUploadsOnce(vault)
		// The call is wrapped in eventually because the resumed upload finishes in the background.
		assertEquals("kept", eventually { read("/a.txt") })
	}

	@Test
	@Config(application = ProviderHost::class)
	fun providerServesAndTakesBackVaultFiles() {
		val root = VaultPath(vault)
		documents.importFile(root, "a.txt", data("content"), false, false, true, null).await()
		// The provider is created only after start has filled ProviderHost, so the caches are
		// there when it looks for them.
		Robolectric.buildContentProvider(VaultDocumentsProvider::class.java).create()
		// as the browse screen opens a file in another app
		val uri = FileUtil(context, mimeTypes).documentUri(documents.open(root.resolve("a.txt"), null))
		assertEquals("content", context.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) })
		// Writing through the content resolver goes back into the vault. eventually retries the
		// check until the cloud holds the new text.
		context.contentResolver.openOutputStream(uri)!!.use { it.write("changed".toByteArray()) }
		eventually { check(read("/a.txt") == "changed") }
	}

	/** The application as the provider sees it, handing out the caches [start] built. */
	class ProviderHost : Application(), VaultDocumentsProvider.Host {
		lateinit var metadata: DocumentMetadataCache
		lateinit var content: DocumentContentCache
		lateinit var thumbnails: ThumbnailStore

		override fun documentMetadataCache() = metadata

		override fun documentContentCache() = content

		override fun thumbnailStore() = thumbnails
	}

	/** Builds the layer as the application component does, over the same database. */
	private fun start() {
		// Each start makes a new events object with its own listener that feeds changed.
		val events = VaultDocumentEvents()
		events.addListener(object : VaultDocumentListener {
			override fun onChanged(folder: VaultPath) {
				changed.add(folder)
			}
		})
		val module = DocumentsModule()
		val scheduler = module.provideCloudTaskScheduler()
		val dao = database.documentMetadataDao()
		val metadata = module.provideDocumentMetadataCache(dao, scheduler, events, repository, clouds, vaultRepository, mimeTypes)
		val store = module.provideThumbnailStore(dao, database.cachedFileDao(), context)
		val content = module.provideDocumentContentCache(database.cachedFileDao(), metadata, scheduler, repository, store, context)
		val thumbnails = module.provideThumbnailGenerator(store, metadata, content, events, context)
		(context as? ProviderHost)?.let {
			it.metadata = metadata
			it.content = content
			it.thumbnails = store
		}
		// The caches are handed over as lambdas that return the instances built above.
		documents = VaultDocumentRepositoryImpl_Factory.newInstance(context, { metadata }, { content }, { store }, { thumbnails }, events, clouds, scheduler)
	}

	/** What [read] gives once it succeeds, trying for ten seconds. */
	private fun <T> eventually(read: () -> T): T {
		// Makes 100 tries 100 ms apart, then one last call whose exception is let through to fail
		// the test.
		repeat(100) {
			try {
				return read()
			} catch (e: Exception) {
				Thread.sleep(100)
			}
		}
		return read()
	}

	private fun unlock() {
		// The vault config is read unverified and unlocked with "secret", and the result is cast
		// to CryptoCloud for the helpers below.
		cloud = clouds.unlock(vault, clouds.unverifiedVaultConfig(vault), "secret") { false } as CryptoCloud
	}

	/**
	 * The names are sorted so the comparison does not depend on listing order.
	 */
	private fun names(folder: CachedVaultFolder, forceRefresh: Boolean) = documents.list(folder, forceRefresh).nodes.map { it.name }.sorted()

	private fun cloudNames(folder: String) = repository.list(repository.resolve(cloud, folder)).map { it.name }.toSet()

	private fun write(name: String, content: String) {
		val bytes = content.toByteArray()
		// replace true lets a name be written more than once, as the tests do for a.txt.
		repository.write(repository.file(repository.root(cloud), name), data(content), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true, bytes.size.toLong())
	}

	private fun read(path: String): String {
		val out = ByteArrayOutputStream()
		// The path is split at its last slash, so "/docs/b.txt" gives the folder "/docs" and the
		// name "b.txt".
		val folder = repository.resolve(cloud, path.substringBeforeLast('/'))
		repository.read(repository.file(folder, path.substringAfterLast('/')), out, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD)
		return out.toString(Charsets.UTF_8)
	}

	/**
	 * Each open returns a new stream over the same text, so the source can be read more than once.
	 * No modified date is reported.
	 */
	private fun data(content: String) = object : DataSource {
		override fun open(context: Context?) = ByteArrayInputStream(content.toByteArray())

		override fun size(context: Context?) = content.length.toLong()

		override fun modifiedDate(context: Context?) = Optional.empty<Date>()
	}
}
