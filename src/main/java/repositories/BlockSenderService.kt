package repositories

import network.MailApi

/**
 * Gives the block-sender worker the mail API.
 */
internal class BlockSenderService(val api: MailApi)
