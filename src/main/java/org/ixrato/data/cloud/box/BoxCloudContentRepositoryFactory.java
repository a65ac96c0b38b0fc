/*
 * Gives the one Box repository for each cloud it supports, which are the BoxCloud instances.
 */
package org.ixrato.data.cloud.box;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.repository.CloudContentRepository;

@Singleton
public class BoxCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	/**
	 * One repository for all Box clouds: it keeps no per-cloud state, and each call picks its
	 * connection from the node's cloud.
	 */
	private final BoxCloudContentRepository repository;

	@Inject
	public BoxCloudContentRepositoryFactory(Context context, BoxTokenStore tokenStore) {
		this.repository = new BoxCloudContentRepository(context, tokenStore);
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof BoxCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		// Returns the same repository whatever cloud is passed; supports() is not consulted here.
		return repository;
	}
}
