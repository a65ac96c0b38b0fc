package org.ixrato.presentation.intent;

/**
 * Carries no extras; the screen hands back what the sign-in gave.
 */
public interface AuthenticateBoxIntent {
}
