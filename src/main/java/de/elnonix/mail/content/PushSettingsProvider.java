package de.elnonix.mail.content;

/**
 * Provider-interface, that represents settings access/modification of the push mechanism.
 */
public interface PushSettingsProvider {
	/**
	 * Switches the dnd push period whose bounds are set by configureDndPushStart and
	 * configureDndPushEnd.
	 */
	void activateDndPush();

	void deactivateDndPush();

	boolean isSilentMode();

	/**
	 * Sets the given token, returns, if a change to the stored value was made.
	 * <p>
	 * note: overwrites a potentially existing gcm token.
	 */
	boolean setGCMToken(String newToken);

	String getGCMToken();

	/**
	 * removes an existing token if it is still stored
	 *
	 * @return if a token is removed and an operation should be triggered.
	 */
	boolean removeGCMToken();
	
	/**
	 * Returns whether the stored value changed, as setGCMToken does for its token.
	 */
	boolean setFCMToken(String newFCMToken);

	String getFCMToken();

	/**
	 * Unlike removeGCMToken, this takes a token argument.
	 */
	boolean removeFCMToken(String newToken);

	boolean setSubscribedForPush(boolean isSubscribed);

	boolean isSubscribedForPush();

	/**
	 * Updates the start time of the dnd push period
	 * @param hour the new hour
	 * @param minutes the new minute
	 */
	void configureDndPushStart(int hour, int minutes);
	/**
	 * Updates the end time of the dnd push period
	 * @param hour the new hour
	 * @param minutes the new minutes
	 */
	void configureDndPushEnd(int hour, int minutes);

	/**
	 * @return true if the user has deactivated push manually
	 */
	boolean isPushDeactivatedByUserExplicitly();
}
