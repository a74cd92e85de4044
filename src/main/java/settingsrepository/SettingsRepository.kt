package settingsrepository

/**
 * The customer's mail settings on the server.
 */
interface SettingsRepository
