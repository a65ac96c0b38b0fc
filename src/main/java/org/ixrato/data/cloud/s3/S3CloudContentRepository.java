/*
 * Maps the repository operations onto objects in one bucket through a MinioClient built once per
 * repository from the cloud's endpoint, region and keys. A file is an object whose key is its path
 * without the leading slash. A folder exists only as a key prefix ending in a slash, optionally
 * held open by an empty marker object with exactly that key. Every SDK call runs through call(),
 * which maps S3 error codes to the domain's exceptions. Moves and folder deletes work key by key,
 * copying and then removing.
 */
package org.ixrato.data.cloud.s3;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.minio.BucketExistsArgs;
import io.minio.CopyObjectArgs;
import io.minio.CopySource;
import io.minio.GetObjectArgs;
import io.minio.GetObjectResponse;
import io.minio.ListObjectsArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;
import io.minio.Result;
import io.minio.StatObjectArgs;
import io.minio.StatObjectResponse;
import io.minio.errors.ErrorResponseException;
import io.minio.errors.MinioException;
import io.minio.messages.Item;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;

/**
 * The files and folders in the bucket of an {@link S3Cloud}, on its endpoint and region, through
 * the MinIO client. A file's key is its path without the leading slash.
 */
class S3CloudContentRepository implements CloudContentRepository<S3Cloud, CloudNode, S3Folder, S3File> {

	/**
	 * S3 error codes that mean the keys were refused; call() maps them to AuthenticationException.
	 */
	private static final List<String> REFUSED_CREDENTIALS = Arrays.asList("AccessDenied", "InvalidAccessKeyId", "SignatureDoesNotMatch");

	/**
	 * Named in AuthenticationException. The bucket and client are fixed from it at construction,
	 * so the cloud argument each method receives does not change them.
	 */
	private final S3Cloud cloud;
	private final String bucket;
	private final MinioClient client;
	private final Context context;

	S3CloudContentRepository(S3Cloud cloud, Context context) {
		this.cloud = cloud;
		this.bucket = cloud.s3Bucket();
		this.client = MinioClient.builder() //
				.endpoint(cloud.s3Endpoint()) //
				.region(cloud.s3Region()) //
				.credentials(cloud.accessKey(), cloud.secretKey()) //
				.build();
		this.context = context;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(S3Cloud cloud) throws BackendException {
		// bucketExists serves as the authentication check: refused keys raise
		// AuthenticationException, and an absent bucket becomes a missing node named after the
		// bucket. The account shown is the access key.
		if (!call(() -> client.bucketExists(BucketExistsArgs.builder().bucket(bucket).build()), bucket)) {
			throw new NoSuchCloudFileException(bucket);
		}
		return cloud.accessKey();
	}

	@Override
	public S3Folder root(S3Cloud cloud) {
		return new S3Folder(cloud, null, "");
	}

	@Override
	public S3Folder resolve(S3Cloud cloud, String path) {
		S3Folder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public S3File file(S3Folder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public S3File file(S3Folder parent, String name, Long size) {
		return new S3File(parent, name, size, null);
	}

	@Override
	public S3Folder folder(S3Folder parent, String name) {
		return new S3Folder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		if (node instanceof S3File) {
			return metadata((S3File) node) != null;
		}
		// The bucket root always counts as existing.
		if (node.getParent() == null) {
			return true;
		}
		// A non-root folder exists when at least one key lies below its prefix, its own marker
		// included. result.get() is run so that a failing listing raises instead of counting as
		// present.
		for (Result<Item> result : objects(prefix((S3Folder) node), true, 1)) {
			call(result::get, node.getPath());
			return true;
		}
		return false;
	}

	/**
	 * Creates the missing parent folders too.
	 */
	@Override
	public S3Folder create(S3Folder folder) throws BackendException {
		// Both checks list keys, so a folder with any key below its prefix already counts as
		// existing.
		if (exists(folder)) {
			throw new CloudNodeAlreadyExistsException(folder.getName());
		}
		if (!exists(folder.getParent())) {
			create(folder.getParent());
		}
		String prefix = prefix(folder);
		// The folder becomes real as an empty object whose key is the prefix, for example a/b/ for
		// /a/b. The part size -1 leaves the choice to the client.
		call(() -> client.putObject(PutObjectArgs.builder().bucket(bucket).object(prefix).stream(new ByteArrayInputStream(new byte[0]), 0, -1).build()), prefix);
		return folder;
	}

	@Override
	public List<CloudNode> list(S3Folder folder) throws BackendException {
		String prefix = prefix(folder);
		List<CloudNode> nodes = new ArrayList<>();
		boolean marked = false;
		// A non-recursive listing returns the files directly under the prefix plus one entry per
		// subfolder ending in /. 1000 is the page size, and walking the iterable fetches further
		// pages.
		for (Result<Item> result : objects(prefix, false, 1000)) {
			Item item = call(result::get, prefix);
			String name = item.objectName().substring(prefix.length());
			if (item.isDir()) {
				// For prefix a/ and entry a/sub/, the name is sub/, and cutting the trailing slash
				// gives folder sub.
				nodes.add(folder(folder, name.substring(0, name.length() - 1)));
			} else if (name.isEmpty()) {
				marked = true;
			} else {
				nodes.add(new S3File(folder, name, item.size(), Date.from(item.lastModified().toInstant())));
			}
		}
		// With no children and no marker, a non-root folder does not exist, while the root may be
		// empty.
		if (nodes.isEmpty() && !marked && folder.getParent() != null) {
			throw new NoSuchCloudFileException(folder.getPath());
		}
		return nodes;
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public S3File metadata(S3File file) throws BackendException {
		try {
			// A missing object comes back as NoSuchKey, which call() turns into
			// NoSuchCloudFileException and this method into null.
			StatObjectResponse stat = call(() -> client.statObject(StatObjectArgs.builder().bucket(bucket).object(key(file)).build()), key(file));
			return new S3File(file.getParent(), file.getName(), stat.size(), Date.from(stat.lastModified().toInstant()));
		} catch (NoSuchCloudFileException e) {
			return null;
		}
	}

	@Override
	public void read(S3File file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		DownloadState state = DownloadState.download(file);
		// The whole download runs inside call(), so SDK and I/O errors are mapped alike. The
		// progress total is the response's Content-Length header.
		call(() -> {
			try (GetObjectResponse in = client.getObject(GetObjectArgs.builder().bucket(bucket).object(key(file)).build())) {
				long total = Long.parseLong(in.headers().get("Content-Length"));
				byte[] buffer = new byte[64 * 1024];
				long done = 0;
				for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
					data.write(buffer, 0, read);
					done += read;
					progressAware.onProgress(Progress.progress(state, done, total));
				}
			}
			return null;
		}, key(file));
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public S3File write(S3File file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		// Without replace, an existing file ends the upload before its content is opened.
		if (!replace && exists(file)) {
			throw new CloudNodeAlreadyExistsException(file.getName());
		}
		UploadState state = UploadState.upload(file);
		call(() -> {
			try (InputStream in = data.open(context)) {
				if (in == null) {
					// Thrown as IOException so that call() wraps it in BackendException.
					throw new IOException("The content for " + file.getPath() + " is gone");
				}
				// The wrapper reports the running byte count against the declared size after each
				// non-empty read. The part size -1 lets MinIO pick parts for the known size.
				return client.putObject(PutObjectArgs.builder().bucket(bucket).object(key(file)).stream(new FilterInputStream(in) {
					private long done;

					@Override
					public int read(byte[] buffer, int offset, int length) throws IOException {
						int read = super.read(buffer, offset, length);
						if (read > 0) {
							done += read;
							progressAware.onProgress(Progress.progress(state, done, size));
						}
						return read;
					}
				}, size, -1).build());
			}
		}, key(file));
		progressAware.onProgress(Progress.completed(state));
		// The stored object is read back, so the returned file has the server's size and
		// modification time.
		return metadata(file);
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		// A folder is deleted by removing every key below its prefix, marker included; a file is
		// deleted by its single key.
		remove(node instanceof S3File ? Arrays.asList(key((S3File) node)) : keys((S3Folder) node));
	}

	@Override
	public S3File move(S3File source, S3File target) throws BackendException {
		if (exists(target)) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
		// The copy comes before the delete, so a failed copy leaves the source in place.
		copy(key(source), key(target));
		delete(source);
		return metadata(target);
	}

	@Override
	public S3Folder move(S3Folder source, S3Folder target) throws BackendException {
		if (exists(target)) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
		// A source folder without any keys does not exist. Each key keeps its part below the
		// source prefix, so a/x/f moved from a/ to b/ becomes b/x/f. All copies finish before any
		// key is removed.
		List<String> keys = keys(source);
		if (keys.isEmpty()) {
			throw new NoSuchCloudFileException(source.getPath());
		}
		for (String key : keys) {
			copy(key, prefix(target) + key.substring(prefix(source).length()));
		}
		remove(keys);
		return target;
	}

	/**
	 * Nothing to end: the keys are the connection's settings.
	 */
	@Override
	public void logout(S3Cloud cloud) {
	}

	/**
	 * The listing is lazy: requests and their errors happen while the iterable is walked, which is
	 * why each result is read through call().
	 */
	private Iterable<Result<Item>> objects(String prefix, boolean recursive, int maxKeys) {
		return client.listObjects(ListObjectsArgs.builder().bucket(bucket).prefix(prefix).recursive(recursive).maxKeys(maxKeys).build());
	}

	/**
	 * The keys of all objects in the folder and below.
	 */
	private List<String> keys(S3Folder folder) throws BackendException {
		List<String> keys = new ArrayList<>();
		for (Result<Item> result : objects(prefix(folder), true, 1000)) {
			// Recursive, so keys in every subfolder and the folder's own marker are included.
			keys.add(call(result::get, folder.getPath()).objectName());
		}
		return keys;
	}

	private void copy(String from, String to) throws BackendException {
		// A server-side copy within the same bucket; a failure names the source key.
		call(() -> client.copyObject(CopyObjectArgs.builder().bucket(bucket).object(to).source(CopySource.builder().bucket(bucket).object(from).build()).build()), from);
	}

	/**
	 * One by one: the stand-in server fails on batches.
	 */
	private void remove(List<String> keys) throws BackendException {
		// Each key is removed in its own request inside call(), so the first failing key stops the
		// rest.
		for (String key : keys) {
			call(() -> {
				client.removeObject(RemoveObjectArgs.builder().bucket(bucket).object(key).build());
				return null;
			}, key);
		}
	}

	private static String key(S3File file) {
		// Drops the leading slash, so /a/b.txt becomes a/b.txt.
		return file.getPath().substring(1);
	}

	private static String prefix(S3Folder folder) {
		// The root maps to the empty prefix, which covers the whole bucket. /a/b becomes a/b/, so
		// a sibling such as a/bc does not match.
		return folder.getParent() == null ? "" : folder.getPath().substring(1) + "/";
	}

	/**
	 * Lets lambdas throw the checked exceptions of the MinIO client, which call() then maps.
	 */
	private interface S3Call<T> {

		T call() throws MinioException, IOException, GeneralSecurityException;
	}

	/**
	 * ErrorResponseException carries the S3 error code. Refused credentials become
	 * AuthenticationException for this repository's cloud, and NoSuchKey or NoSuchBucket become
	 * NoSuchCloudFileException naming what. Every other code, like other client, I/O and security
	 * errors, becomes BackendException.
	 */
	private <T> T call(S3Call<T> call, String what) throws BackendException {
		try {
			return call.call();
		} catch (ErrorResponseException e) {
			String code = e.errorResponse().code();
			if (REFUSED_CREDENTIALS.contains(code)) {
				throw new AuthenticationException(cloud, e);
			}
			if (code.equals("NoSuchKey") || code.equals("NoSuchBucket")) {
				throw new NoSuchCloudFileException(what);
			}
			throw new BackendException(e);
		} catch (MinioException | IOException | GeneralSecurityException e) {
			throw new BackendException(e);
		}
	}
}
