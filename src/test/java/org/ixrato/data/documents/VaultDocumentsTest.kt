package org.ixrato.data.documents

import android.content.Context
import android.content.Intent
import androidx.room.Room
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date
import java.util.Optional
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.ixrato.data.cloud.crypto.CryptoCloud
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory
import org.ixrato.data.cloud.crypto.CryptoCloudFactory
import org.ixrato.data.cloud.crypto.Cryptors
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory
import org.ixrato.data.db.IxratoDatabase
import org.ixrato.data.db.entities.VaultEntity
import org.ixrato.domain.CachedVaultFolder
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.LocalStorageCloud
import org.ixrato.domain.Vault
import org.ixrato.domain.VaultPath
import org.ixrato.domain.exception.CancellationException
import org.ixrato.domain.exception.MissingCryptorException
import org.ixrato.domain.repository.CloudContentRepository
import org.ixrato.domain.repository.CloudRepository
import org.ixrato.domain.repository.VaultDocumentListener
import org.ixrato.domain.repository.VaultRepository
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DataSource
import org.ixrato.stubs.FolderDocumentsProvider
import org.ixrato.util.file.MimeTypeMap
import org.ixrato.util.file.MimeTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The documents layer as DocumentsModule wires it, over a vault on the local storage backend.
 */
@RunWith(RobolectricTestRunner::class)
class VaultDocumentsTest {

	@get:Rule
	val tmp = TemporaryFolder()

	private val context: Context = RuntimeEnvironment.getApplication()
	private val mimeTypes = MimeTypes(MimeTypeMap())
	private val changed = LinkedBlockingQueue<VaultPath>()
	private lateinit var granted: File
	private lateinit var vaults: CryptoCloudFactory
	private lateinit var vault: Vault
	private lateinit var cloud: CryptoCloud
	private lateinit var repository: CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
	private lateinit var database: IxratoDatabase
	private lateinit var documents: VaultDocumentRepositoryImpl

	@Before
	@Suppress("UNCHECKED_CAST")
	fun createVault() {
		granted = tmp.newFolder("granted")
		val tree = FolderDocumentsProvider.register(tmp.root).treeUri(granted)
		context.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		val local = LocalStorageCloud.aLocalStorage().withId(1L).withRootUri(tree.toString()).build()
		val backend = LocalStorageContentRepositoryFactory(context, mimeTypes).cloudContentRepositoryFor(local) as CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
		val crypto = CryptoCloudContentRepositoryFactory(backend, Cryptors(), context)
		vaults = CryptoCloudFactory(backend, crypto)
		vaults.create(backend.create(backend.folder(backend.root(local), "vault")), "secret")
		vault = Vault.aVault().withId(7L).withCloud(local).withPath("/vault").build()
		unlock()
		repository = crypto.cloudContentRepositoryFor(cloud) as CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile>
		database = Room.inMemoryDatabaseBuilder(context, IxratoDatabase::class.java).allowMainThreadQueries().build()
		database.vaultDao().insert(VaultEntity().apply {
			id = vault.id
			cloudType = "LOCAL"
		})
		start()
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
		write("b.txt", "b")
		assertEquals(listOf("a.txt"), names(root, false))
		assertEquals(listOf("a.txt", "b.txt"), names(root, true))
	}

	@Test
	fun createRenameMoveAndDeleteReachTheCloud() {
		val root = VaultPath(vault)
		val docs = documents.createFolder(root, "docs", true)
		assertEquals("docs", docs.cachedNode()!!.name)
		docs.await()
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
		vaults.lock(vault)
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
		vaults.lock(vault)
		val upload = documents.importFile(VaultPath(vault), "a.txt", data("kept"), false, false, true, null)
		assertThrows(CancellationException::class.java) { upload.await() }
		// the process starts again, and the vault is unlocked
		start()
		unlock()
		documents.resumeUploadsOnce(vault)
		assertEquals("kept", eventually { read("/a.txt") })
	}

	@After
	fun closeDatabase() {
		database.close()
	}

	/** Builds the layer as DocumentsModule does, over the same database. */
	private fun start() {
		val events = VaultDocumentEvents()
		events.addListener(object : VaultDocumentListener {
			override fun onChanged(folder: VaultPath) {
				changed.add(folder)
			}
		})
		val cloudRepository = standIn(CloudRepository::class.java) { vaults.decryptedViewOf(vault) }
		// assertUnlocked fails as decryptedViewOf does
		val vaultRepository = standIn(VaultRepository::class.java) { name -> if (name == "vaults") listOf(vault) else vaults.decryptedViewOf(vault).let { null } }
		val scheduler = CloudTaskScheduler()
		val dao = database.documentMetadataDao()
		val metadata = DocumentMetadataCache(dao, scheduler, events, repository, cloudRepository, vaultRepository, mimeTypes)
		val copies = File(context.noBackupFilesDir, "documents-provider")
		val store = ThumbnailStore(File(context.noBackupFilesDir, "thumbnails"), dao, database.cachedFileDao(), copies)
		val content = DocumentContentCache(database.cachedFileDao(), metadata, scheduler, repository, copies, store)
		val thumbnails = ThumbnailGenerator(store, metadata, content, events, File(context.cacheDir, "thumbnails"))
		documents = VaultDocumentRepositoryImpl(context, { metadata }, { content }, { store }, { thumbnails }, events, cloudRepository, scheduler)
	}

	/** The vault's and the cloud's repository, answering the calls the layer makes (the repository issue brings the real ones). */
	private fun <T> standIn(type: Class<T>, answer: (String) -> Any?): T =
		type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

	/** What [read] gives once it succeeds, trying for ten seconds. */
	private fun <T> eventually(read: () -> T): T {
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
		val config = vaults.unverifiedVaultConfig(vault)
		cloud = vaults.unlock(vault, config, "secret") { false } as CryptoCloud
	}

	private fun names(folder: CachedVaultFolder, forceRefresh: Boolean) = documents.list(folder, forceRefresh).nodes.map { it.name }.sorted()

	private fun cloudNames(folder: String) = repository.list(repository.resolve(cloud, folder)).map { it.name }.toSet()

	private fun write(name: String, content: String) {
		val bytes = content.toByteArray()
		repository.write(repository.file(repository.root(cloud), name), data(content), ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD, true, bytes.size.toLong())
	}

	private fun read(path: String): String {
		val out = ByteArrayOutputStream()
		val folder = repository.resolve(cloud, path.substringBeforeLast('/'))
		repository.read(repository.file(folder, path.substringAfterLast('/')), out, ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD)
		return out.toString(Charsets.UTF_8)
	}

	private fun data(content: String) = object : DataSource {
		override fun open(context: Context?) = ByteArrayInputStream(content.toByteArray())

		override fun size(context: Context?) = content.length.toLong()

		override fun modifiedDate(context: Context?) = Optional.empty<Date>()
	}
}
