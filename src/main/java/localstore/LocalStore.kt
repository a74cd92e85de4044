package localstore

/**
 * The device's mail storage as the workers reach it.
 */
class LocalStore(val messages: MessageTable)
