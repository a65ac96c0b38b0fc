/*
 * Single-method contract: implementors supply a no-argument, no-result unsubscribe operation.
 */
package org.ixrato.generator;

public interface Unsubscribable {

	void unsubscribe();

}
