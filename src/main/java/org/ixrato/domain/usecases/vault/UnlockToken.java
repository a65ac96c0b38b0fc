/*
 * A Serializable type that exposes a Vault through getVault.
 */
package org.ixrato.domain.usecases.vault;

import java.io.Serializable;

import org.ixrato.domain.Vault;

public interface UnlockToken extends Serializable {

	Vault getVault();

}
