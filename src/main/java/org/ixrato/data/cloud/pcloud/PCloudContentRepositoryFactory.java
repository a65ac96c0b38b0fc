package org.ixrato.data.cloud.pcloud;

import android.content.Context;

import com.pcloud.sdk.ApiClient;
import com.pcloud.sdk.Authenticators;
import com.pcloud.sdk.PCloudSdk;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Keeps one repository, with its SDK client, for each API host and token.
 */
@Singleton
public class PCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Context context;
	private final Map<String, PCloudContentRepository> repositories = new HashMap<>();

	@Inject
	public PCloudContentRepositoryFactory(Context context) {
		this.context = context;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof PCloud;
	}

	/**
	 * The connection's url is the API host its sign-in named (the SDK's default host when unset).
	 */
	@Override
	public synchronized CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		PCloud pCloud = (PCloud) cloud;
		return repositories.computeIfAbsent(pCloud.url() + " " + pCloud.accessToken(), key -> {
			ApiClient.Builder client = PCloudSdk.newClientBuilder().authenticator(Authenticators.newOAuthAuthenticator(pCloud.accessToken()));
			if (pCloud.url() != null) {
				client.apiHost(pCloud.url());
			}
			return new PCloudContentRepository(context, client.create());
		});
	}
}
