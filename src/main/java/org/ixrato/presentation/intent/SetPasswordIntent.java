/*
 * Declares no accessors for SetPasswordActivity's launch extras.
 */
package org.ixrato.presentation.intent;

public interface SetPasswordIntent {
}
