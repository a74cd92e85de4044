/*
 * Implements the account and folder interfaces with mail API calls, returning each answer's data
 * part. Nothing is cached; each call is one request.
 */
package services

import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.core.utils.RawFolderId
import de.elnonix.mail.remote.network.models.accounts.EmailAccountsStatsResponse
import de.elnonix.mail.remote.network.models.folders.CreateFolderRequest
import de.elnonix.mail.remote.network.models.folders.FolderResponseData
import network.MailApi
import remotefolders.FolderRepository
import repositories.AccountRepository
import stores.Account

/**
 * The accounts and their folders on the mail API.
 */
internal class AccountService(val api: MailApi) : AccountRepository, FolderRepository {

    override suspend fun getAccounts(): List<Account> =
        api.getMailService().getAccounts().data.map {
            Account(
                id = it.accountId,
                displayName = it.displayName,
                settingsAccountId = it.settingsAccountId.value,
                isExternal = it.isExternal,
                isDeletable = it.isDeletable,
            )
        }

    override suspend fun getInboxStatsAccounts(): List<EmailAccountsStatsResponse.Data> =
        api.getMailService().getAccountsStatsInboxOnly().data

    /**
     * The answer carries the folder's new id, so callers must replace the folder under its old id.
     */
    override suspend fun renameFolder(folderId: FolderId, name: String): FolderResponseData =
        api.getMailService().setFolderNewName(folderId, name).data

    override suspend fun create(parentId: FolderId, name: String): FolderResponseData =
        api.getMailService()
            .createFolder(CreateFolderRequest(RawFolderId.RemoteFolderId(parentId.rawId.value), name))
            .data

    override suspend fun deleteFolder(folderId: FolderId) {
        // The answer is not read; a failure shows only as an exception.
        api.getMailService().deleteFolder(folderId)
    }
}
