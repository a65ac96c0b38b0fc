/*
 * Holds one document id and, when executed, asks the vault document repository to end external
 * editing of that document, returning nothing.
 */
package org.ixrato.domain.usecases.cloud;

import org.ixrato.domain.repository.VaultDocumentRepository;

class EndExternalEditing {

	private final VaultDocumentRepository vaultDocumentRepository;
	private final String documentId;

	public EndExternalEditing(VaultDocumentRepository vaultDocumentRepository, String documentId) {
		this.vaultDocumentRepository = vaultDocumentRepository;
		this.documentId = documentId;
	}

	public void execute() {
		vaultDocumentRepository.endExternalEditing(documentId);
	}

}
