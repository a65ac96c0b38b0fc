/*
 * Contract for launch builders: build makes the intent; startActivity also launches it.
 */
package org.ixrato.presentation.intent;

import android.content.Intent;

import org.ixrato.presentation.presenter.ContextHolder;

public interface IntentBuilder {

	void startActivity(ContextHolder contextHolder);

	Intent build(ContextHolder contextHolder);
}
