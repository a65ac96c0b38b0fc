package org.ixrato.data.cloud.local;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.util.file.MimeTypes;

@Singleton
public class LocalStorageContentRepositoryFactory implements CloudContentRepositoryFactory {

	private final Context context;
	private final MimeTypes mimeTypes;

	@Inject
	public LocalStorageContentRepositoryFactory(Context context, MimeTypes mimeTypes) {
		this.context = context;
		this.mimeTypes = mimeTypes;
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof LocalStorageCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		return new LocalStorageContentRepository(context, mimeTypes);
	}
}
