/*
 * Provides content repositories for S3 clouds. It accepts only clouds that are S3Cloud instances,
 * and it builds a new repository for each request from that cloud and the injected Android
 * context.
 */
package org.ixrato.data.cloud.s3;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.repository.CloudContentRepository;

@Singleton
public class S3CloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Context context;

	@Inject
	public S3CloudContentRepositoryFactory(Context context) {
		this.context = context;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof S3Cloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		// Callers check supports first, because any other Cloud type fails this cast with
		// ClassCastException.
		return new S3CloudContentRepository((S3Cloud) cloud, context);
	}
}
