/*
 * Carries the outcome of a repository action: a message for the user and an optional
 * NotificationWrapper.
 */
package de.elnonix.mail.ui.repository;

public class ActionResult {
	private final String message;
	private final NotificationWrapper notificationWrapper;

	public ActionResult(String message, NotificationWrapper notificationWrapper) {
		this.message = message;
		this.notificationWrapper = notificationWrapper;
	}

	/**
	 * Leaves the wrapper null, so callers must check getNotificationWrapper before using it.
	 */
	public ActionResult(String message) {
		this.message = message;
		this.notificationWrapper = null;
	}

	/**
	 * Uses an empty message rather than null.
	 */
	public ActionResult(NotificationWrapper notificationWrapper) {
		this.message = "";
		this.notificationWrapper = notificationWrapper;
	}

	public String getMessage() {
		return message;
	}

	public NotificationWrapper getNotificationWrapper() {
		return notificationWrapper;
	}
}
