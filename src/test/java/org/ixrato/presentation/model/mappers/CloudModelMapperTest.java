/*
 * Checks that CloudModelMapper gives each cloud type its exact model class and maps the model back
 * to the same cloud instance. A Dropbox cloud gets the base CloudModel itself, not a subclass.
 */
package org.ixrato.presentation.model.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.LocalStorageModel;
import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.model.WebDavCloudModel;
import org.junit.Test;

public class CloudModelMapperTest {

	private final CloudModelMapper mapper = new CloudModelMapper();

	private void assertMapsTo(Class<? extends CloudModel> modelClass, Cloud cloud) {
		CloudModel model = mapper.toModel(cloud);
		assertEquals(modelClass, model.getClass());
		// assertSame requires fromModel to return the very cloud given to toModel, not an equal
		// copy.
		assertSame(cloud, mapper.fromModel(model));
	}

	@Test
	public void eachCloudGetsTheModelItsSettingsScreenReads() {
		assertMapsTo(WebDavCloudModel.class, WebDavCloud.aWebDavCloudCloud().withId(1L).withUrl("https://127.0.0.1/dav").build());
		assertMapsTo(S3CloudModel.class, S3Cloud.aS3Cloud().withId(2L).build());
		assertMapsTo(LocalStorageModel.class, LocalStorageCloud.aLocalStorage().withId(3L).build());
		assertMapsTo(CloudModel.class, DropboxCloud.aDropboxCloud().withId(4L).build());
	}
}
