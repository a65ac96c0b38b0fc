package org.ixrato.domain;

import java.io.Serializable;

/**
 * A storage backend the user connected, or the decrypted view of a vault (CRYPTO).
 */
public interface Cloud extends Serializable {

	Long id();

	CloudType type();
}
