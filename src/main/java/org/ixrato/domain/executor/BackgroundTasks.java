/*
 * Hands out registration tokens; register ignores its class argument and unregister does nothing.
 */
package org.ixrato.domain.executor;

public class BackgroundTasks {

	public static Registration register(Class<?> registrator) {
		return new Registration();
	}

	public static class Registration {

		public void unregister() {
			// nop
		}
	}
}
