/*
 * Asks the repository to start external editing of the document with the given id, synchronously
 * on the calling thread.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.repository.VaultDocumentRepository;

class StartExternalEditing {

	private final VaultDocumentRepository vaultDocumentRepository;
	private final String documentId;

	public StartExternalEditing(VaultDocumentRepository vaultDocumentRepository, String documentId) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.documentId = documentId;
	}

	public void execute() {
		vaultDocumentRepository.startExternalEditing(documentId);
	}

}
