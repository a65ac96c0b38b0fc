/*
 * Contract for fetching an optional update check for a version name and for applying an update
 * from a file, each able to throw a domain exception.
 */
package org.ixrato.domain.repository;

import com.google.common.base.Optional;

import java.io.File;

import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.update.GeneralUpdateErrorException;
import org.ixrato.domain.usecases.UpdateCheck;

public interface UpdateCheckRepository {

	Optional<UpdateCheck> getUpdateCheck(String versionName) throws BackendException;

	void update(File file) throws GeneralUpdateErrorException;
}
