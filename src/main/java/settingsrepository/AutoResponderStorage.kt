package settingsrepository

/**
 * The customer's auto-responders on the device.
 */
interface AutoResponderStorage
