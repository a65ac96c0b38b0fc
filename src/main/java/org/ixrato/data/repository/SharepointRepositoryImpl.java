/*
 * Lists the drives of the SharePoint site that a cloud points to, through Microsoft Graph. It
 * first resolves the site URL to a Graph site, then returns one SharepointCloud per drive of that
 * site. Each result is a copy of the given cloud with that drive's id and name.
 */
package org.ixrato.data.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

import org.ixrato.data.cloud.microsoftgraph.MicrosoftGraphClient;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.NotFoundException;
import org.ixrato.domain.repository.SharepointRepository;
import org.json.JSONObject;

/**
 * The drives (document libraries) of the SharePoint site that a cloud names, through Microsoft Graph.
 */
@Singleton
public class SharepointRepositoryImpl implements SharepointRepository {

	/**
	 * The Context is not used.
	 */
	@Inject
	public SharepointRepositoryImpl(Context context) {
	}

	@Override
	public List<SharepointCloud> drives(SharepointCloud cloud) throws BackendException {
		// HttpUrl.parse gives null for anything that is not an http or https URL, which is
		// reported as not found.
		HttpUrl site = HttpUrl.parse(cloud.siteUrl());
		if (site == null) {
			throw new NotFoundException(cloud.siteUrl());
		}
		MicrosoftGraphClient graph = new MicrosoftGraphClient(cloud);
		// sites/{host} for the root site, sites/{host}:/{path} for another
		HttpUrl.Builder url = graph.url("sites");
		if (site.encodedPath().equals("/")) {
			url.addPathSegment(site.host());
		} else {
			// Example: the site path /sites/team becomes the segment host: followed by sites/team.
			// addEncodedPathSegments splits on '/' and keeps existing escapes.
			url.addPathSegment(site.host() + ":").addEncodedPathSegments(site.encodedPath().substring(1));
		}
		JSONObject found = graph.get(url.build(), cloud.siteUrl());
		// A null result from the lookup is treated as the site not existing.
		if (found == null) {
			throw new NotFoundException(cloud.siteUrl());
		}
		List<SharepointCloud> drives = new ArrayList<>();
		// The site's Graph id addresses its drives. optString yields an empty string when id or
		// name is missing.
		for (JSONObject drive : graph.values(graph.url("sites", found.optString("id"), "drives").build(), cloud.siteUrl())) {
			drives.add(SharepointCloud.aSharepointCloud() //
					.withId(cloud.id()) //
					.withAccessToken(cloud.accessToken()) //
					.withUsername(cloud.username()) //
					.withSiteUrl(cloud.siteUrl()) //
					.withDriveId(drive.optString("id")) //
					.withDriveName(drive.optString("name")) //
					.build());
		}
		return drives;
	}
}
