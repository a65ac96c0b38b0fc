/*
 * Passes the hub config, the login's authorization code, the code verifier and the redirect
 * address to the hub repository and returns the token string it yields.
 */
package org.ixrato.domain.usecases.vault;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.repository.HubRepository;

class GetHubAccessToken {

	private final HubRepository hubRepository;
	private final UnverifiedHubVaultConfig unverifiedVaultConfig;
	private final String authorizationCode;
	private final String codeVerifier;
	private final String redirectUri;

	public GetHubAccessToken(HubRepository hubRepository, UnverifiedHubVaultConfig unverifiedVaultConfig, String authorizationCode, String codeVerifier, String redirectUri) {
		this.hubRepository = hubRepository;
		this.unverifiedVaultConfig = unverifiedVaultConfig;
		this.authorizationCode = authorizationCode;
		// codeVerifier and redirectUri must be the ones from the login that produced
		// authorizationCode, as OAuth's code exchange with PKCE requires.
		this.codeVerifier = codeVerifier;
		this.redirectUri = redirectUri;
	}

	/**
	 * Trades the code of the hub's login for the user's access token at the hub's token endpoint.
	 */
	public String execute() throws BackendException {
		return hubRepository.accessToken(unverifiedVaultConfig, authorizationCode, codeVerifier, redirectUri);
	}
}
