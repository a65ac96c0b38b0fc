/*
 * Pairs a check of whether a Cloud is handled with a way to obtain its CloudContentRepository.
 */
package org.ixrato.data.repository;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.repository.CloudContentRepository;

public interface CloudContentRepositoryFactory {

	boolean supports(Cloud cloud);

    CloudContentRepository cloudContentRepositoryFor(Cloud cloud);
}
