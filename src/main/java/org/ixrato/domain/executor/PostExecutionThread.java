/*
 * Supplies the scheduler the use cases observe on to deliver results to their handlers.
 */
package org.ixrato.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {

	Scheduler getScheduler();

}
