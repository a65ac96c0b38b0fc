package org.ixrato.data.cloud.googledrive;

import android.content.Context;

import com.google.api.services.drive.Drive;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.GoogleDriveCloud;
import org.ixrato.domain.repository.CloudContentRepository;

@Singleton
public class GoogleDriveCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	/**
	 * The setting that sends the Drive API calls to another root URL (such as a server on this
	 * machine); unset, Google's is used.
	 */
	public static final String ROOT_URL_PROPERTY = "ixrato.googleDriveUrl";

	private final Context context;
	private final GoogleDriveIdCache idCache;

	@Inject
	public GoogleDriveCloudContentRepositoryFactory(Context context, GoogleDriveIdCache idCache) {
		this.context = context;
		this.idCache = idCache;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof GoogleDriveCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		return new GoogleDriveCloudContentRepository(context, idCache, (GoogleDriveCloud) cloud, System.getProperty(ROOT_URL_PROPERTY, Drive.DEFAULT_ROOT_URL));
	}
}
