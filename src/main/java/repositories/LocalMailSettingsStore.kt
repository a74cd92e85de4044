package repositories

/**
 * The customer's mail settings on the device.
 */
interface LocalMailSettingsStore
