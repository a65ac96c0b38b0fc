/*
 * Declares updating UpdateCheckEntity rows and loading one by id.
 */
package org.ixrato.data.db.dao;

import org.ixrato.data.db.entities.UpdateCheckEntity;

public interface UpdateCheckDao {
	void update(UpdateCheckEntity db);

	UpdateCheckEntity load(Long id);
}
