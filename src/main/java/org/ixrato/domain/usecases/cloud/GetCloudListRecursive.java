package org.ixrato.domain.usecases.cloud;

import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultListing;
import org.ixrato.domain.usecases.CloudNodeRecursiveListing;

/**
 * Lists the given folders with everything below them. The result has no folder of its own and
 * holds one listing per given folder, in input order.
 */
class GetCloudListRecursive {

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final List<CloudFolder> folders;

	public GetCloudListRecursive(CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository, List<CloudFolder> folders) {
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.folders = folders;
	}

	public CloudNodeRecursiveListing execute() throws BackendException {
		CloudNodeRecursiveListing result = new CloudNodeRecursiveListing(null);
		for (CloudFolder folder : folders) {
			result.getFolders().add(listing(folder));
		}
		return result;
	}

	private CloudNodeRecursiveListing listing(CloudFolder folder) throws BackendException {
		CloudNodeRecursiveListing listing = new CloudNodeRecursiveListing(folder);
		for (CloudNode node : children(folder)) {
			if (node instanceof CloudFolder) {
				listing.getFolders().add(listing((CloudFolder) node));
			} else if (node instanceof CloudFile) {
				listing.getFiles().add((CloudFile) node);
			}
		}
		return listing;
	}

	/**
	 * A folder inside a vault is listed afresh through the vault document repository; a failed
	 * listing fails the whole walk rather than leaving out what it could not list.
	 */
	@SuppressWarnings("unchecked")
	private List<CloudNode> children(CloudFolder folder) throws BackendException {
		if (vaultDocumentRepository.currentPathOf(folder) == null) {
			return cloudContentRepository.list(folder);
		}
		VaultListing listing = vaultDocumentRepository.list(folder, true);
		Throwable error = listing.getError();
		if (error instanceof BackendException) {
			throw (BackendException) error;
		} else if (error != null) {
			throw new FatalBackendException(error);
		}
		return listing.getNodes();
	}
}
