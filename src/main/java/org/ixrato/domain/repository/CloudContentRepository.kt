/*
 * Generic contract that a storage backend implements, parameterized by its own cloud, node, folder
 * and file types so each implementation works with its concrete classes. Callers get a starting
 * folder from root or resolve, obtain child handles with file or folder, then check, list, create,
 * read, write, move, copy or delete them. Each operation reports backend failures as
 * BackendException. Read and write stream the data and report progress through a ProgressAware.
 */
package org.ixrato.domain.repository

import io.minio.errors.MinioException
import java.io.OutputStream
import org.ixrato.domain.Cloud
import org.ixrato.domain.CloudFile
import org.ixrato.domain.CloudFolder
import org.ixrato.domain.CloudNode
import org.ixrato.domain.exception.BackendException
import org.ixrato.domain.usecases.ProgressAware
import org.ixrato.domain.usecases.cloud.DataSource
import org.ixrato.domain.usecases.cloud.DownloadState
import org.ixrato.domain.usecases.cloud.UploadState

interface CloudContentRepository<CloudType : Cloud, NodeType : CloudNode, DirType : CloudFolder, FileType : CloudFile> {
	@Throws(BackendException::class)
	fun checkAuthenticationAndRetrieveCurrentAccount(cloud: CloudType): String
	@Throws(BackendException::class)
	fun root(cloud: CloudType): DirType
	@Throws(BackendException::class)
	fun resolve(cloud: CloudType, path: String): DirType
	@Throws(BackendException::class)
	fun file(parent: DirType, name: String): FileType
	/**
	 * Overload that also takes a size, which may be null.
	 */
	@Throws(BackendException::class)
	fun file(parent: DirType, name: String, size: Long?): FileType
	@Throws(BackendException::class)
	fun folder(parent: DirType, name: String): DirType
	@Throws(BackendException::class)
	fun exists(node: NodeType): Boolean
	@Throws(BackendException::class)
	fun create(folder: DirType): DirType
	@Throws(BackendException::class)
	fun list(folder: DirType): List<NodeType>
	/**
	 * Only metadata also declares MinioException, which callers must handle apart from
	 * BackendException. Null when the file is absent.
	 */
	@Throws(BackendException::class, MinioException::class)
	fun metadata(file: FileType): FileType?
	@Throws(BackendException::class)
	fun read(file: FileType, data: OutputStream, progressAware: ProgressAware<DownloadState>)
	@Throws(BackendException::class)
	fun write(file: FileType, data: DataSource, progressAware: ProgressAware<UploadState>, replace: Boolean, size: Long): FileType
	@Throws(BackendException::class)
	fun delete(node: NodeType)
	@Throws(BackendException::class)
	fun move(source: FileType, target: FileType): FileType
	@Throws(BackendException::class)
	fun move(source: DirType, target: DirType): DirType
	/**
	 * The default throws NotImplementedError, which is not a BackendException, so a caller that
	 * catches only BackendException will not handle a backend that keeps this default.
	 */
	@Throws(BackendException::class)
	fun copy(source: FileType, target: FileType): FileType {
		throw NotImplementedError()
	}

	/**
	 * Folder copy has the same throwing default, so a backend supports copying only by overriding
	 * it.
	 */
	@Throws(BackendException::class)
	fun copy(source: DirType, target: DirType): DirType {
		throw NotImplementedError()
	}

	@Throws(BackendException::class)
	fun logout(cloud: CloudType)
}
