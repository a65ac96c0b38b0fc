package org.ixrato.domain.usecases.cloud;

/**
 * Supplies a single boolean reading on demand through get.
 */
public interface Flag {

	boolean get();
}
