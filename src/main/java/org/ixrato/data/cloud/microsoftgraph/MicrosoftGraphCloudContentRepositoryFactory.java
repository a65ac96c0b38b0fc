/*
 * Serves the Microsoft Graph repository for OneDrive and SharePoint clouds, building a new one on
 * every request. The only thing the repositories share is the injected Android context.
 */
package org.ixrato.data.cloud.microsoftgraph;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.repository.CloudContentRepository;

@Singleton
public class MicrosoftGraphCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Context context;

	@Inject
	public MicrosoftGraphCloudContentRepositoryFactory(Context context) {
		this.context = context;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof OnedriveCloud || cloud instanceof SharepointCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		// The cloud is not kept, because each repository method reads it from the node or cloud it
		// is given.
		return new MicrosoftGraphCloudContentRepository(context);
	}
}
