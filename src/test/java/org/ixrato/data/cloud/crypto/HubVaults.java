package org.ixrato.data.cloud.crypto;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Writes a hub vault's files, as the hub's web pages make them: the config naming the hub (no
 * masterkey file) and the storage folder, under the vault key the hub hands out.
 */
public final class HubVaults {

	private HubVaults() {
	}

	@SuppressWarnings("unchecked")
	public static void create(CloudContentRepository backend, CloudFolder location, byte[] vaultKey, URI apiBaseUrl, String vaultId) throws Exception {
		Masterkey masterkey = new Masterkey(vaultKey);
		String body = "format=1\nkey=hub+" + apiBaseUrl.resolve("vaults/" + vaultId) + "\nshortening=220\nhub.clientId=app\nhub.authEndpoint=" + apiBaseUrl.resolve("auth") //
				+ "\nhub.tokenEndpoint=" + apiBaseUrl.resolve("token") + "\nhub.apiBaseUrl=" + apiBaseUrl + "\n";
		CryptoCloudContentRepository.write(backend, backend.file(location, CryptoCloudFactory.CONFIG), (body + "mac=" + masterkey.configMac(body) + "\n").getBytes(StandardCharsets.UTF_8), false);
		CryptoCloudContentRepository.createStorage(backend, location, new Cryptor(masterkey, 220).dirPath(""));
	}
}
