package de.elnonix.mail.utils;

/**
 * No-op implementation: neither checkForChanges nor init does any work.
 */
public class BelowAndroidONotificationInitializer implements NotificationInitializer {

	@Override
	public void checkForChanges() {
		//nothing to do below
	}

	@Override
	public void init() {
		//nothing to do below
	}
}
