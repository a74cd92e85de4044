/*
 * Used as the downloadState of stored messages and of their list items.
 */
package mailmodel

/**
 * Whether a message's body is on the device.
 */
enum class DownloadState {
    NOT_DOWNLOADED,
    DOWNLOADED,
}
