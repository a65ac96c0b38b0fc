package org.ixrato.presentation.intent;

public interface ChooseCloudServiceIntent {

	/**
	 * What the cloud is chosen for; null shows no subtitle.
	 */
	String subtitle();
}
