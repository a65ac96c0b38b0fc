/*
 * Executor marker type that the use cases wrap into their subscribeOn scheduler.
 */
package org.ixrato.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
