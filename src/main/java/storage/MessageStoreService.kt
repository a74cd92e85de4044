/*
 * Passes fetched messages to MessageTable.
 */
package storage

import localstore.MessageTable
import mailmodel.MailMessage

/**
 * Stores fetched messages on the device.
 */
class MessageStoreService(val messageDao: MessageTable) {

    fun saveMessages(messages: List<MailMessage>) {
        // Hands the list on in one call.
        messageDao.saveMessages(messages)
    }
}
