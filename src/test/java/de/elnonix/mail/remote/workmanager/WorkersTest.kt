/*
 * Tests that run each remote worker once through WorkersSupport after a login through the program,
 * then check the StandIns server's state and the device-side stores the worker writes to. Every
 * test calls logIn first, which logs in and then starts the dependency graph, and stopGraph tears
 * the graph down after each test, so get resolves the stores of the current test's graph. Inputs
 * are WorkManager Data built with workDataOf under the key strings the workers read, and each
 * result is a finished WorkInfo with its state and output data. Most tests run a worker again on
 * input the server no longer accepts and expect FAILED.
 */
package de.elnonix.mail.remote.workmanager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo.State
import androidx.work.workDataOf
import datasource.LocalSettingsDataSource
import de.elnonix.mail.core.utils.FolderId
import de.elnonix.mail.remote.workmanager.accounts.GetAccountsWorker
import de.elnonix.mail.remote.workmanager.ads.FetchAdsWorker
import de.elnonix.mail.remote.workmanager.ads.HideAdPositionWorker
import de.elnonix.mail.remote.workmanager.ads.TrackClickAdWorker
import de.elnonix.mail.remote.workmanager.ads.TrackDisplayAdsWorker
import de.elnonix.mail.remote.workmanager.contacts.DeleteContactWorker
import de.elnonix.mail.remote.workmanager.contacts.EditContactWorker
import de.elnonix.mail.remote.workmanager.contacts.FetchContactsWorker
import de.elnonix.mail.remote.workmanager.folders.CreateFolderWorker
import de.elnonix.mail.remote.workmanager.messages.BlockSenderWorker
import de.elnonix.mail.remote.workmanager.messages.FetchMessagesWorker
import de.elnonix.mail.remote.workmanager.messages.MarkMessageAsSeenWorker
import de.elnonix.mail.remote.workmanager.messages.MoveMessagesWorker
import de.elnonix.mail.remote.workmanager.settings.autoresponder.FetchAutoResponderWorker
import de.elnonix.mail.remote.workmanager.settings.autoresponder.UpdateAutoResponderWorker
import de.elnonix.mail.remote.workmanager.settings.forwardingEmail.CreateForwardingEmailWorker
import de.elnonix.mail.remote.workmanager.settings.forwardingEmail.DeleteForwardingEmailWorker
import de.elnonix.mail.remote.workmanager.settings.forwardingEmail.FetchForwardingEmailWorker
import de.elnonix.mail.remote.workmanager.settings.signature.CreateSignatureWorker
import de.elnonix.mail.testing.StandIns
import de.elnonix.mail.testing.WorkersSupport
import errorhandling.CoroutineErrorHandler
import localstore.ContactService
import localstore.MessageTable
import manager.AdManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stores.AccountStore
import sync.FolderStore

/**
 * One worker of each kind, run through WorkManager's test support against the stand-in with the
 * session of a user who logged in through the program.
 */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    /** Logs the user in through the program and starts the workers' graph. */
    private fun logIn(user: String = ANNA, password: String = "anna-pass-1") {
        // The login runs before the graph starts, and the workers then run with that user's
        // session.
        WorkersSupport.logIn(user, password)
        WorkersSupport.start()
    }

    @After
    fun stopGraph() {
        // Stopping after each test means the next logIn starts a new graph.
        WorkersSupport.stop()
    }

    /**
     * Resolves T by its reified type from Koin's global context, so it needs the graph that logIn
     * started.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun getAccountsStoresTheCustomersAccountsAndHandsOnTheirIds() {
        logIn()
        val result = WorkersSupport.run<GetAccountsWorker>()

        assertEquals(State.SUCCEEDED, result.state)
        // The worker hands the ids on in its output under this key, the first being the logged-in
        // account's, and the array must equal the store's ids in the same order.
        val ids = result.outputData.getStringArray("account.id.list.key")!!
        assertEquals("anna@mail.example", ids.first())
        assertArrayEquals(ids, get<AccountStore>().accounts.value.map { it.id }.toTypedArray())
    }

    @Test
    fun createFolderCreatesItOnTheServerAndStoresWhatTheServerAnswered() {
        logIn()
        val input = workDataOf(
            "account.id.key" to "anna@mail.example",
            "folder.id.key" to "INBOX",
            "folder.name.key" to "Invoices",
        )

        // Parent "INBOX" and name "Invoices" become the server id "INBOX.Invoices", and the stored
        // folder keeps the account id and the parent's raw id.
        assertEquals(State.SUCCEEDED, WorkersSupport.run<CreateFolderWorker>(input).state)

        assertTrue(StandIns.server().state().folderIds("anna@mail.example").contains("INBOX.Invoices"))
        val folder = get<FolderStore>().folders.value.single { it.id.rawId.value == "INBOX.Invoices" }
        assertEquals("anna@mail.example", folder.id.accountId)
        assertEquals("INBOX", folder.parentId!!.rawId.value)

        // The server refuses the same folder again: the work fails with the server's reason.
        val again = WorkersSupport.run<CreateFolderWorker>(input)
        assertEquals(State.FAILED, again.state)
        // The failure carries exactly one error message in its output under the error handler's
        // key.
        assertEquals(1, again.outputData.getStringArray(CoroutineErrorHandler.ERROR_MESSAGES_KEY)!!.size)
    }

    @Test
    fun blockSenderPutsTheSendersOnTheBlacklist() {
        logIn()
        // Both senders go in as one string array under a single key.
        val input = workDataOf("sender.email.list.key" to arrayOf("offers@shop.example", "news@shop.example"))

        assertEquals(State.SUCCEEDED, WorkersSupport.run<BlockSenderWorker>(input).state)

        val blacklist = StandIns.server().state().blacklist("anna@mail.example")
        assertTrue(blacklist.containsAll(listOf("offers@shop.example", "news@shop.example")))
        // Without senders no request goes out.
        assertEquals(State.FAILED, WorkersSupport.run<BlockSenderWorker>().state)
    }

    @Test
    fun createSignatureStoresTheServersListOfSignatures() {
        logIn()
        val input = workDataOf(
            CreateSignatureWorker.TITLE_KEY to "Work",
            CreateSignatureWorker.TEXT_KEY to "Regards, Anna",
            CreateSignatureWorker.IS_DEFAULT_KEY to true,
        )

        assertEquals(State.SUCCEEDED, WorkersSupport.run<CreateSignatureWorker>(input).state)

        val signature = get<LocalSettingsDataSource>().signatures.value.single { it.title == "Work" }
        assertEquals("Regards, Anna", signature.text)
        assertTrue(signature.isDefault)
        // A positive id shows that the stored entry carries an id from the server's list.
        assertTrue(signature.id > 0)
    }

    @Test
    fun messageWorkersFetchFlagAndMoveTheMailsOnTheServerAndOnTheDevice() {
        logIn()
        val inbox = FolderId.of("INBOX", ANNA)
        val input = arrayOf("account.id.key" to ANNA, "folder.id.key" to "INBOX")
        // This state object is read again after each worker, so the checks rely on it showing
        // later server changes.
        val server = StandIns.server().state()

        assertEquals(State.SUCCEEDED, WorkersSupport.run<FetchMessagesWorker>(workDataOf(*input)).state)
        val stored = get<MessageTable>().messagesOf(inbox)
        // Fetch stores exactly the server's inbox mails, compared as sets of uids, and every
        // stored mail has its body.
        assertEquals(server.mails(ANNA, "INBOX").map { it.id.toString() }.toSet(), stored.map { it.messageId.uid }.toSet())
        assertTrue(stored.all { it.body != null })

        val unseen = server.mails(ANNA, "INBOX").first { it.unseen }
        val uids = "message.uid.list.key" to arrayOf(unseen.id.toString())
        // The uid list is added to the same account and folder pairs that the fetch used.
        assertEquals(State.SUCCEEDED, WorkersSupport.run<MarkMessageAsSeenWorker>(workDataOf(*input, uids)).state)
        assertFalse(server.mails(ANNA, "INBOX").single { it.id == unseen.id }.unseen)
        // Marking as seen changes the flag both on the server and on the device copy with the same
        // uid.
        assertTrue(get<MessageTable>().messagesOf(inbox).single { it.messageId.uid == unseen.id.toString() }.isSeen)

        val move = workDataOf(
            "move.message.origin.folder.account.id.key" to ANNA, "move.message.origin.folder.id.key" to "INBOX",
            "move.message.destination.folder.account.id.key" to ANNA, "move.message.destination.folder.id.key" to "INBOX.Projects",
            uids,
        )
        assertEquals(State.SUCCEEDED, WorkersSupport.run<MoveMessagesWorker>(move).state)
        // The moved mail is found by subject in the target folder, since the test does not assume
        // it keeps its uid there; the inbox loses it on both sides.
        assertTrue(server.mails(ANNA, "INBOX.Projects").any { it.subject == unseen.subject })
        assertTrue(server.mails(ANNA, "INBOX").none { it.subject == unseen.subject })
        assertTrue(get<MessageTable>().messagesOf(inbox).none { it.messageId.uid == unseen.id.toString() })
        // The mail is no longer in the inbox: the server reports its uid as not done.
        assertEquals(State.FAILED, WorkersSupport.run<MoveMessagesWorker>(move).state)
    }

    @Test
    fun contactWorkersKeepTheAddressBookOnTheServerAndOnTheDevice() {
        logIn()
        val contacts = get<ContactService>()

        assertEquals(State.SUCCEEDED, WorkersSupport.run<FetchContactsWorker>().state)
        val ben = contacts.contacts.value.single { it.firstName == "Ben" }
        assertEquals("ben@mail.example", ben.emails.single().address)
        assertEquals("1990-05-04", ben.birthday.toString())

        // Only the contact id goes to the worker, so the edit it pushes is the one saved locally
        // first.
        contacts.saveContact(ben.copy(nickname = "B."))
        val id = workDataOf("contact.id.key" to ben.id)
        assertEquals(State.SUCCEEDED, WorkersSupport.run<EditContactWorker>(id).state)
        val onServer = StandIns.server().state().contacts(ANNA).single { it.get("contactid").asInt == ben.id }
        assertEquals("B.", onServer.get("nickname").asString)
        // 641779200 is 7428 days of 86400 seconds after 1970-01-01, which is 1990-05-04 at
        // midnight UTC, so the server keeps the birthday read on the device unchanged.
        assertEquals(641779200L, onServer.get("birthday").asLong)

        assertEquals(State.SUCCEEDED, WorkersSupport.run<DeleteContactWorker>(id).state)
        assertTrue(StandIns.server().state().contacts(ANNA).none { it.get("contactid").asInt == ben.id })
        // Deleting removes the contact both from the server and from the contact service.
        assertTrue(contacts.contacts.value.none { it.id == ben.id })
        // The server no longer has the contact: the work fails.
        assertEquals(State.FAILED, WorkersSupport.run<DeleteContactWorker>(id).state)
    }

    @Test
    fun forwardAndAutoResponderWorkersKeepTheAccountsSettings() {
        logIn()
        // The accounts are fetched and stored before any settings worker runs.
        assertEquals(State.SUCCEEDED, WorkersSupport.run<GetAccountsWorker>().state)
        val settings = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mail.settings", Context.MODE_PRIVATE)
        val forward = workDataOf(
            "settings.forwarding.email.target.address.key" to "anna@other.example",
            "settings.forwarding.email.keep.copy.key" to true,
        )

        assertEquals(State.SUCCEEDED, WorkersSupport.run<CreateForwardingEmailWorker>(forward).state)
        val onServer = StandIns.server().setting(ANNA, FORWARDS, 1)!!
        assertEquals("anna@other.example", onServer.get("targetAddress").asString)
        assertTrue(onServer.get("shouldKeepCopy").asBoolean)
        // Clearing the local settings first shows that what the next check finds was written by
        // the fetch.
        settings.edit().clear().commit()
        assertEquals(State.SUCCEEDED, WorkersSupport.run<FetchForwardingEmailWorker>().state)
        assertTrue(settings.getString("settings.forwards", "")!!.contains("anna@other.example"))
        // Deleting takes no input and leaves no setting under this key and index on the server.
        assertEquals(State.SUCCEEDED, WorkersSupport.run<DeleteForwardingEmailWorker>().state)
        assertNull(StandIns.server().setting(ANNA, FORWARDS, 1))
        // The server takes no forward to something that is not an address.
        val noAddress = workDataOf("settings.forwarding.email.target.address.key" to "anna")
        assertEquals(State.FAILED, WorkersSupport.run<CreateForwardingEmailWorker>(noAddress).state)

        val responder = workDataOf(
            "settings.auto.responder.account.id.key" to 1L,
            "settings.auto.responder.is.enabled.key" to true,
            "settings.auto.responder.subject.key" to "Away",
            "settings.auto.responder.text.key" to "Back on Monday",
        )
        assertEquals(State.SUCCEEDED, WorkersSupport.run<UpdateAutoResponderWorker>(responder).state)
        // The subject reaches the server, and the local settings are cleared again before
        // fetching, so the text found next comes from the fetch.
        assertEquals("Away", StandIns.server().setting(ANNA, "mail.accounts.internal.autoresponder", 1)!!.get("subject").asString)
        settings.edit().clear().commit()
        assertEquals(State.SUCCEEDED, WorkersSupport.run<FetchAutoResponderWorker>().state)
        assertTrue(settings.getString("settings.auto.responders", "")!!.contains("Back on Monday"))
    }

    @Test
    fun adWorkersFetchCountAndHideTheInboxAds() {
        // Ads are checked with a second user whose account has exactly one ad on the server.
        logIn("ben@mail.example", "ben-pass-2")

        assertEquals(State.SUCCEEDED, WorkersSupport.run<FetchAdsWorker>().state)
        val ad = get<AdManager>().ads.value.single()
        assertEquals("Spring offers", ad.subject)
        val position = workDataOf("ad.position.key" to ad.position)
        // Tracking displays needs no input, while a click is tracked for the ad's position; after
        // one run of each, both counts are 1.
        assertEquals(State.SUCCEEDED, WorkersSupport.run<TrackDisplayAdsWorker>().state)
        assertEquals(State.SUCCEEDED, WorkersSupport.run<TrackClickAdWorker>(position).state)
        val counted = StandIns.server().state().ads("ben@mail.example").single()
        assertEquals(1, counted.get("displays").asInt)
        assertEquals(1, counted.get("clicks").asInt)

        assertEquals(State.SUCCEEDED, WorkersSupport.run<HideAdPositionWorker>(position).state)
        // Hiding the position removes that user's only ad from the server.
        assertTrue(StandIns.server().state().ads("ben@mail.example").isEmpty())
        // No ad is left at the position: the work fails.
        assertEquals(State.FAILED, WorkersSupport.run<HideAdPositionWorker>(position).state)
    }

    private companion object {
        /**
         * ANNA is the default logIn user, and FORWARDS is the server setting name for forwards.
         */
        const val ANNA = "anna@mail.example"
        const val FORWARDS = "mail.accounts.internal.forwards"
    }
}
