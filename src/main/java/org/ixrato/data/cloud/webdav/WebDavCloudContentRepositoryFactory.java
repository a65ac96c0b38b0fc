/*
 * Provides WebDAV content repositories, and only for WebDavCloud instances. Each repository gets a
 * new connection built from that cloud's URL, credentials and certificate, together with the
 * injected Android context.
 */
package org.ixrato.data.cloud.webdav;

import android.content.Context;

import javax.inject.Inject;

import org.ixrato.data.cloud.webdav.network.ConnectionHandlerFactory;
import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.repository.CloudContentRepository;

public class WebDavCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final ConnectionHandlerFactory connectionHandlerFactory;
	private final Context context;

	@Inject
	public WebDavCloudContentRepositoryFactory(ConnectionHandlerFactory connectionHandlerFactory, Context context) {
		this.connectionHandlerFactory = connectionHandlerFactory;
		this.context = context;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof WebDavCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		// Each call builds a fresh connection, so repositories for the same cloud do not share
		// authentication caches.
		return new WebDavCloudContentRepository(connectionHandlerFactory.createConnectionHandler((WebDavCloud) cloud), context);
	}
}
