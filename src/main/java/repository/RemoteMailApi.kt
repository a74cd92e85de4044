package repository

import network.MailApi

/**
 * Gives the folder workers the mail API.
 */
internal class RemoteMailApi(val provider: MailApi)
