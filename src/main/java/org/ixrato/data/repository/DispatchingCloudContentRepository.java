package org.ixrato.data.repository;

import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.cloud.CloudContentRepositoryFactories;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.util.NetworkConnectionCheck;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.NoNetworkConnectionException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.UploadState;

import io.minio.errors.MinioException;

/**
 * Hands each call to the content repository of the first factory that supports the node's cloud.
 * A call to a remote backend fails with NoNetworkConnectionException while the device is offline;
 * local storage and the vaults' decrypted views are not remote (a vault's backend is checked when
 * the decrypted view calls it).
 */
@Singleton
@SuppressWarnings("unchecked")
public class DispatchingCloudContentRepository implements CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> {

	private final CloudContentRepositoryFactories cloudContentRepositoryFactories;
	private final NetworkConnectionCheck networkConnectionCheck;
	private final CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory;

	@Inject
	public DispatchingCloudContentRepository(CloudContentRepositoryFactories cloudContentRepositoryFactories, NetworkConnectionCheck networkConnectionCheck, CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory) {
		this.cloudContentRepositoryFactories = cloudContentRepositoryFactories;
		this.networkConnectionCheck = networkConnectionCheck;
		this.cryptoCloudContentRepositoryFactory = cryptoCloudContentRepositoryFactory;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(Cloud cloud) throws BackendException {
		return delegateFor(cloud).checkAuthenticationAndRetrieveCurrentAccount(cloud);
	}

	@Override
	public CloudFolder root(Cloud cloud) throws BackendException {
		return (CloudFolder) delegateFor(cloud).root(cloud);
	}

	@Override
	public CloudFolder resolve(Cloud cloud, String path) throws BackendException {
		return (CloudFolder) delegateFor(cloud).resolve(cloud, path);
	}

	@Override
	public CloudFile file(CloudFolder parent, String name) throws BackendException {
		return (CloudFile) delegateFor(parent).file(parent, name);
	}

	@Override
	public CloudFile file(CloudFolder parent, String name, Long size) throws BackendException {
		return (CloudFile) delegateFor(parent).file(parent, name, size);
	}

	@Override
	public CloudFolder folder(CloudFolder parent, String name) throws BackendException {
		return (CloudFolder) delegateFor(parent).folder(parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		return delegateFor(node).exists(node);
	}

	@Override
	public CloudFolder create(CloudFolder folder) throws BackendException {
		return (CloudFolder) delegateFor(folder).create(folder);
	}

	@Override
	public List<CloudNode> list(CloudFolder folder) throws BackendException {
		return delegateFor(folder).list(folder);
	}

	@Override
	public CloudFile metadata(CloudFile file) throws BackendException, MinioException {
		return (CloudFile) delegateFor(file).metadata(file);
	}

	@Override
	public void read(CloudFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		delegateFor(file).read(file, data, progressAware);
	}

	@Override
	public CloudFile write(CloudFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		return (CloudFile) delegateFor(file).write(file, data, progressAware, replace, size);
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		delegateFor(node).delete(node);
	}

	@Override
	public CloudFile move(CloudFile source, CloudFile target) throws BackendException {
		return (CloudFile) delegateFor(source).move(source, target);
	}

	@Override
	public CloudFolder move(CloudFolder source, CloudFolder target) throws BackendException {
		return (CloudFolder) delegateFor(source).move(source, target);
	}

	@Override
	public CloudFile copy(CloudFile source, CloudFile target) throws BackendException {
		return (CloudFile) delegateFor(source).copy(source, target);
	}

	@Override
	public CloudFolder copy(CloudFolder source, CloudFolder target) throws BackendException {
		return (CloudFolder) delegateFor(source).copy(source, target);
	}

	@Override
	public void logout(Cloud cloud) throws BackendException {
		delegateFor(cloud).logout(cloud);
	}

	private CloudContentRepository delegateFor(CloudNode node) throws BackendException {
		return delegateFor(node.getCloud());
	}

	private CloudContentRepository delegateFor(Cloud cloud) throws BackendException {
		if (isRemote(cloud) && !networkConnectionCheck.isPresent()) {
			throw new NoNetworkConnectionException();
		}
		for (CloudContentRepositoryFactory factory : cloudContentRepositoryFactories) {
			if (factory.supports(cloud)) {
				return factory.cloudContentRepositoryFor(cloud);
			}
		}
		throw new FatalBackendException("No backend for cloud type " + cloud.type());
	}

	private boolean isRemote(Cloud cloud) {
		return cloud.type() != CloudType.LOCAL && !cryptoCloudContentRepositoryFactory.supports(cloud);
	}
}
