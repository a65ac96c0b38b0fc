package org.ixrato.domain;

import java.io.Serializable;
import java.net.URI;

/**
 * The vault config as read from the cloud, before its signature is checked with the vault's key.
 * keyId names where that key comes from: a masterkey file in the vault, or a hub.
 */
public class UnverifiedVaultConfig implements Serializable {

	private final String jwt;
	private final URI keyId;
	private final int vaultFormat;

	public UnverifiedVaultConfig(String jwt, URI keyId, int vaultFormat) {
		this.jwt = jwt;
		this.keyId = keyId;
		this.vaultFormat = vaultFormat;
	}

	public String getJwt() {
		return jwt;
	}

	public URI getKeyId() {
		return keyId;
	}

	public int getVaultFormat() {
		return vaultFormat;
	}
}
