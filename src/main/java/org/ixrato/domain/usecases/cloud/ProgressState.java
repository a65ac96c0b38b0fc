/*
 * Declares no members; it serves only as a common marker type.
 */
package org.ixrato.domain.usecases.cloud;

public interface ProgressState {

}
