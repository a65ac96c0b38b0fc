/*
 * Contract for SettingsActivity's launch arguments, which declares no extras to read.
 */
package org.ixrato.presentation.intent;

public interface SettingsIntent {
}
