/*
 * Retrofit declares the app's REST calls for mail, folders, customer settings, contacts,
 * purchases, invoices, error logs and inbox ads as suspend functions, and Retrofit builds the
 * implementation from the annotations. Each path starts with "/", so Retrofit resolves it against
 * the host root of the base URL, not the base URL's path. Some fixed query values are written into
 * the path strings, and Retrofit appends the @Query parameters after them. Many settings calls
 * share /v2.0/customer/settings and differ only by HTTP verb and the "setting" key.
 */
package de.elnonix.mail.remote.network.services

import androidx.annotation.Keep
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.remote.network.api.PublicEndpoint
import de.elnonix.mail.remote.network.models.accounts.AddAccountResponse
import de.elnonix.mail.remote.network.models.accounts.DeleteAccountResponse
import de.elnonix.mail.remote.network.models.accounts.EmailAccountResponse
import de.elnonix.mail.remote.network.models.accounts.EmailAccountsStatsResponse
import de.elnonix.mail.remote.network.models.accounts.ExternalAccountCredentialsBody
import de.elnonix.mail.remote.network.models.ads.InboxAdResponse
import de.elnonix.mail.remote.network.models.contacts.ContactsResponse
import de.elnonix.mail.remote.network.models.contacts.NewContactBody
import de.elnonix.mail.remote.network.models.contacts.NewContactResponse
import de.elnonix.mail.remote.network.models.contacts.UploadContactImageResponse
import de.elnonix.mail.remote.network.models.customer.CustomerResponse
import de.elnonix.mail.remote.network.models.documents.DocumentsResponse
import de.elnonix.mail.remote.network.models.folders.CreateFolderRequest
import de.elnonix.mail.remote.network.models.folders.CreateFolderResponse
import de.elnonix.mail.remote.network.models.folders.FetchFolderResponse
import de.elnonix.mail.remote.network.models.folders.RenameFolderResponse
import de.elnonix.mail.remote.network.models.iap.GetStatusResponse
import de.elnonix.mail.remote.network.models.iap.RegisterPurchaseBody
import de.elnonix.mail.remote.network.models.iap.RegisterPurchaseResponse
import de.elnonix.mail.remote.network.models.messages.BlockSenderBody
import de.elnonix.mail.remote.network.models.messages.DeleteMessageBody
import de.elnonix.mail.remote.network.models.messages.GetMessageResponseWrapper
import de.elnonix.mail.remote.network.models.messages.MessageResponseWrapper
import de.elnonix.mail.remote.network.models.messages.ModifyMessageResponse
import de.elnonix.mail.remote.network.models.messages.MoveMailsBody
import de.elnonix.mail.remote.network.models.messages.NewsletterUnsubscribeBody
import de.elnonix.mail.remote.network.models.messages.NewsletterUnsubscribeResponse
import de.elnonix.mail.remote.network.models.messages.SendMessageResponseWrapper
import de.elnonix.mail.remote.network.models.messages.SetMessageAsSpamBody
import de.elnonix.mail.remote.network.models.messages.SetMessagesFlagBody
import de.elnonix.mail.remote.network.models.messages.SetMessagesFlagResponse
import de.elnonix.mail.remote.network.models.messages.send.MessageBody
import de.elnonix.mail.remote.network.models.messages.send.UploadAttachmentResponse
import de.elnonix.mail.remote.network.models.session.CreateHashResponse
import de.elnonix.mail.remote.network.models.settings.AutoResponderResponse
import de.elnonix.mail.remote.network.models.settings.BlockImagesSettingBody
import de.elnonix.mail.remote.network.models.settings.BlockImagesSettingResponse
import de.elnonix.mail.remote.network.models.settings.ChangePasswordBody
import de.elnonix.mail.remote.network.models.settings.ChangePasswordResponse
import de.elnonix.mail.remote.network.models.settings.ForwardEmailResponse
import de.elnonix.mail.remote.network.models.settings.ForwardingSettingsBody
import de.elnonix.mail.remote.network.models.settings.SettingsDeleteForwardEmailResponse
import de.elnonix.mail.remote.network.models.settings.SignatureBody
import de.elnonix.mail.remote.network.models.settings.SignatureListResponse
import de.elnonix.mail.remote.network.models.settings.UpdatedSignature
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

@Keep
internal interface MailService {
    @GET("/v2.0/mail/accounts")
    suspend fun getAccounts(): EmailAccountResponse

    @GET("/v2.0/mail/folders")
    suspend fun getFoldersForAccount(
        @Query("account") accountId: String,
    ): FetchFolderResponse

    /**
     * Retrofit appends the query parameters after inline=url&sort_direction=ASC. For example,
     * start=40 and limit=20 add &start=40&limit=20, while a null includes or blockImages drops
     * that key entirely. The start and limit values are sent exactly as given.
     */
    @GET("/v2.0/mail/messages?inline=url&sort_direction=ASC")
    suspend fun messages(
        @Query("folder_id") folderId: FolderId,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
        @Query("includes") includes: String? = null,
        @Query("block_images") blockImages: Boolean? = null,
    ): MessageResponseWrapper

    /**
     * With the defaults, a call with only uid and folderId asks for includes=body and
     * read_only=true; the uid is placed into the path segment.
     */
    @GET("/v2.0/mail/messages/{message_uid}")
    suspend fun getMessage(
        @Path("message_uid") uid: String,
        @Query("folder_id") folderId: FolderId,
        @Query("includes") includes: String = "body",
        @Query("read_only") isReadOnlyAccess: Boolean = true,
    ): GetMessageResponseWrapper

    /**
     * The file name travels in a header that asks for Base64, and this method does no encoding
     * itself. OkHttp rejects header values that contain non-ASCII characters, so a raw name such
     * as one with umlauts can fail before the request is sent.
     */
    @PUT("/v2.0/mail/messages/attachments/upload")
    suspend fun uploadAttachment(
        @Header("content-type") contentType: String,
        @Header("filename-base64") name: String,
        @Body file: RequestBody,
    ): UploadAttachmentResponse

    @GET("/v2.0/mail/messages/attachments")
    @Streaming
    suspend fun getAttachment(
        @Query("upload_id") uploadId: String,
    ): ResponseBody

    /**
     * sendMessage and saveMessage take the same MessageBody and return the same wrapper; only the
     * path separates sending from saving.
     */
    @POST("/v2.0/mail/messages/send")
    suspend fun sendMessage(
        @Header("Content-Type") contentType: String = "application/json",
        @Body body: MessageBody,
    ): SendMessageResponseWrapper

    @POST("/v2.0/mail/messages/save")
    suspend fun saveMessage(
        @Header("Content-Type") contentType: String = "application/json",
        @Body body: MessageBody,
    ): SendMessageResponseWrapper

    @GET("/v2.0/mail/accounts/stats?inbox_only=true")
    suspend fun getAccountsStatsInboxOnly(): EmailAccountsStatsResponse

    @POST("/v2.0/mail/messages/delete")
    suspend fun deleteMessages(@Body deleteMessageBody: DeleteMessageBody): ModifyMessageResponse

    /**
     * A Unit return discards the response body, and a non-2xx status still surfaces as an
     * HttpException from the suspend call.
     */
    @POST("/v2.0/mail/folders/flush")
    suspend fun emptyFolder(@Query("folder_id") folderId: FolderId): Unit

    @POST("/v2.0/mail/messages/flags")
    suspend fun setMessagesFlag(
        @Body messageBody: SetMessagesFlagBody,
    ): SetMessagesFlagResponse

    @POST("/v2.0/mail/messages/move")
    suspend fun moveMails(@Body body: MoveMailsBody): ModifyMessageResponse

    @POST("/v2.0/mail/messages/spam")
    suspend fun setMessagesAsSpam(
        @Body setMessageAsSpamBody: SetMessageAsSpamBody,
    ): ModifyMessageResponse

    @DELETE("/v2.0/mail/folders")
    suspend fun deleteFolder(@Query("folder_id") folderId: FolderId): Unit

    @POST("/v2.0/mail/folders")
    suspend fun createFolder(@Body createFolderRequest: CreateFolderRequest): CreateFolderResponse

    /**
     * The new name goes out as a query parameter, which Retrofit URL-encodes, so spaces and
     * symbols survive the trip.
     */
    @POST("/v2.0/mail/folders/rename")
    suspend fun setFolderNewName(
        @Query("folder_id") folderId: FolderId,
        @Query("folder_name") folderNewName: String,
    ): RenameFolderResponse

    @POST("/v2.0/mail/messages/unsubscribe")
    suspend fun newsletterUnsubscribe(
        @Body body: NewsletterUnsubscribeBody,
    ): NewsletterUnsubscribeResponse

    /**
     * The four signature calls default "setting" to the same key, and callers can override it. The
     * get, create and update calls reply with the whole signature list, so the caller can refresh
     * from the reply alone.
     */
    @GET("/v2.0/customer/settings")
    suspend fun getSignatures(
        @Query("setting") settings: String = "mail.accounts.internal.signatures",
    ): SignatureListResponse

    @POST("/v2.0/customer/settings")
    suspend fun createSignature(
        @Query("setting") settings: String = "mail.accounts.internal.signatures",
        @Body newSignature: SignatureBody,
    ): SignatureListResponse

    @PUT("/v2.0/customer/settings")
    suspend fun updateSignature(
        @Query("setting") settings: String = "mail.accounts.internal.signatures",
        @Body updatedSignature: UpdatedSignature,
    ): SignatureListResponse

    /**
     * The delete call selects the signature by signature_id in the query and reads no reply body.
     */
    @DELETE("/v2.0/customer/settings")
    suspend fun deleteSignature(
        @Query("setting") settings: String = "mail.accounts.internal.signatures",
        @Query("signature_id") signatureId: Long,
    ): Unit

    /**
     * Fetch and delete of the forward address name the setting and account in the query, while
     * create and update send only a ForwardingSettingsBody, with no query at all.
     */
    @GET("/v2.0/customer/settings")
    suspend fun fetchForwardingEmail(
        @Query("setting") setting: String = "mail.accounts.internal.forwards",
        @Query("account_id") settingsAccountId: Long,
    ): ForwardEmailResponse

    /**
     * This is a POST with no body; only the status decides success.
     */
    @POST("/v2.0/logout/sessions")
    suspend fun deleteAllSessions(): Unit

    @POST("/v2.0/customer/settings")
    suspend fun createForwardingEmail(
        @Body settingsBody: ForwardingSettingsBody,
    ): ForwardEmailResponse

    @PUT("/v2.0/customer/settings")
    suspend fun updateForwardingEmail(
        @Body settingsBody: ForwardingSettingsBody,
    ): ForwardEmailResponse

    @DELETE("/v2.0/customer/settings")
    suspend fun deleteForwardingEmail(
        @Query("setting") setting: String = "mail.accounts.internal.forwards",
        @Query("account_id") settingsAccountId: Long,
    ): SettingsDeleteForwardEmailResponse

    /**
     * Here the setting key is fixed inside the path and cannot be overridden, unlike the default
     * parameters used by the signature calls.
     */
    @GET("/v2.0/customer/settings?setting=mail.security.block.images")
    suspend fun fetchBlockedImagesSetting():
            BlockImagesSettingResponse

    @GET("/v2.0/customer/settings?setting=mail.accounts.internal.autoresponder")
    suspend fun getAutoresponderSetting(
        @Query("account_id") settingsAccountId: Long,
    ): AutoResponderResponse

    /**
     * The save call PUTs the nested AutoResponderBody type, yet returns the same
     * AutoResponderResponse that the get call returns.
     */
    @PUT("/v2.0/customer/settings?setting=mail.accounts.internal.autoresponder")
    suspend fun saveAutoresponderSetting(
        @Body body: AutoResponderResponse.AutoResponderBody,
    ): AutoResponderResponse

    @POST("/v2.0/profile/password")
    suspend fun changePassword(@Body body: ChangePasswordBody): ChangePasswordResponse

    @GET("/v2.0/hash/create")
    suspend fun createHash(): CreateHashResponse

    /**
     * Adding an external account is a POST to the customer settings with the external-accounts key
     * fixed in the path.
     */
    @POST("/v2.0/customer/settings?setting=mail.accounts.external")
    suspend fun addAccount(
        @Body externalAccountCredentials: ExternalAccountCredentialsBody,
    ): AddAccountResponse

    /**
     * The accountId value is sent under the "email" query key.
     */
    @DELETE("/v2.0/mail/accounts")
    suspend fun deleteAccount(
        @Query("email") accountId: String,
    ): DeleteAccountResponse

    /**
     * This fetches contacts in one request with limit=10000 fixed, and it sends no start
     * parameter.
     */
    @GET("/v2.0/contacts?limit=10000")
    suspend fun fetchContacts(): ContactsResponse

    @DELETE("/v2.0/contacts/{contactId}")
    suspend fun deleteContact(
        @Path("contactId") contactId: Int,
    ): Unit

    /**
     * editContact POSTs NewContactBody to the collection path, with no contact id in the URL.
     */
    @POST("/v2.0/contacts")
    suspend fun editContact(@Body body: NewContactBody): NewContactResponse


    /**
     * The image bytes come in as a raw RequestBody, and their media type is sent in the explicit
     * content-type header.
     */
    @PUT("/v2.0/contacts/{contactId}/thumbnail")
    suspend fun uploadContactImage(
        @Path("contactId") contactId: Int,
        @Header("content-type") contentType: String,
        @Body file: RequestBody,
    ): UploadContactImageResponse

    @GET("/v2.0/profile/contracts/iap")
    suspend fun getStatus(): GetStatusResponse

    @POST("/v2.0/iap/purchase")
    suspend fun registerPurchase(
        @Header("Content-Type") contentType: String = "application/json",
        @Body body: RegisterPurchaseBody,
    ): RegisterPurchaseResponse

    @GET("/v2.0/customer")
    suspend fun fetchCustomer(): CustomerResponse

    @GET("/v2.0/profile/invoices")
    suspend fun fetchDocuments(): DocumentsResponse

    @GET("/v2.0/profile/invoices/pdf")
    suspend fun downloadDocument(
        @Query("document_id") id: String,
    ): ResponseBody

    @POST("/v2.0/log/error")
    suspend fun sendReport(@Body body: RequestBody): Unit

    /**
     * This differs from sendReport only in the path and the PublicEndpoint marker.
     */
    @PublicEndpoint
    @POST("/v2.0/log/error/public")
    suspend fun sendPublicReport(@Body body: RequestBody): Unit

    /**
     * The consent string is passed unchanged in the x-euconsent-v2 header, and the reply is
     * decoded as a bare list rather than a wrapper.
     */
    @GET("/v2.0/mail/ads/inbox")
    suspend fun inboxAds(
        @Header("x-euconsent-v2") consentString: String,
    ): List<InboxAdResponse>

    /**
     * The ad to remove is addressed by its position in the path.
     */
    @DELETE("/v2.0/mail/ads/inbox/{position}")
    suspend fun deleteAd(
        @Path("position") position: Int,
    ): Unit

    /**
     * This writes the same fixed setting key that fetchBlockedImagesSetting reads.
     */
    @PUT("/v2.0/customer/settings?setting=mail.security.block.images")
    suspend fun saveBlockImagesSetting(
        @Body body: BlockImagesSettingBody,
    ): Unit

    /**
     * The sender block is POSTed to the customer settings without a "setting" query, and the reply
     * is kept as raw bytes.
     */
    @POST("/v2.0/customer/settings")
    suspend fun blockSender(@Body body: BlockSenderBody): ByteArray
}
