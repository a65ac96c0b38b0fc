package org.ixrato.domain;

import java.net.URI;

/**
 * The config of a vault whose key a hub hands out, with the hub's endpoints for logging in and for
 * its API.
 */
public class UnverifiedHubVaultConfig extends UnverifiedVaultConfig {

	private final String clientId;
	private final URI authEndpoint;
	private final URI tokenEndpoint;
	private final URI apiBaseUrl;

	public UnverifiedHubVaultConfig(String jwt, URI keyId, int vaultFormat, String clientId, URI authEndpoint, URI tokenEndpoint, URI apiBaseUrl) {
		super(jwt, keyId, vaultFormat);
		this.clientId = clientId;
		this.authEndpoint = authEndpoint;
		this.tokenEndpoint = tokenEndpoint;
		this.apiBaseUrl = apiBaseUrl;
	}

	public String getClientId() {
		return clientId;
	}

	public URI getAuthEndpoint() {
		return authEndpoint;
	}

	public URI getTokenEndpoint() {
		return tokenEndpoint;
	}

	public URI getApiBaseUrl() {
		return apiBaseUrl;
	}
}
