package org.ixrato.data.db.dao;

import java.util.List;

import org.ixrato.data.db.entities.CloudEntity;

public interface CloudDao {

	long insert(CloudEntity cloud);

	void delete(CloudEntity cloud);

	void update(CloudEntity cloud);

	/**
	 * Inserts a cloud without id and updates one with id. Returns the cloud with its id set.
	 */
	default CloudEntity store(CloudEntity cloud) {
		if (cloud.getId() == null) {
			cloud.setId(insert(cloud));
		} else {
			update(cloud);
		}
		return cloud;
	}

	/**
	 * Like store, but an existing cloud keeps the access token stored for it, which updateAccessToken
	 * may have changed since the cloud was loaded.
	 */
	default CloudEntity storeKeepingAccessToken(CloudEntity cloud) {
		CloudEntity stored = cloud.getId() == null ? null : load(cloud.getId());
		if (stored != null) {
			cloud.setAccessToken(stored.getAccessToken());
		}
		return store(cloud);
	}

	List<CloudEntity> loadAll();

	CloudEntity load(Long id);

	void updateAccessToken(long cloudId, String accessToken);
}
