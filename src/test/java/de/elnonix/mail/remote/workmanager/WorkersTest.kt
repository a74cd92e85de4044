package de.elnonix.mail.remote.workmanager

import androidx.work.WorkInfo.State
import androidx.work.workDataOf
import datasource.LocalSettingsDataSource
import de.elnonix.mail.remote.workmanager.accounts.GetAccountsWorker
import de.elnonix.mail.remote.workmanager.folders.CreateFolderWorker
import de.elnonix.mail.remote.workmanager.messages.BlockSenderWorker
import de.elnonix.mail.remote.workmanager.settings.signature.CreateSignatureWorker
import de.elnonix.mail.testing.StandIns
import de.elnonix.mail.testing.WorkersSupport
import errorhandling.CoroutineErrorHandler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

    @Before
    fun logIn() {
        WorkersSupport.logIn("anna@mail.example", "anna-pass-1")
        WorkersSupport.start()
    }

    @After
    fun stopGraph() {
        WorkersSupport.stop()
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun getAccountsStoresTheCustomersAccountsAndHandsOnTheirIds() {
        val result = WorkersSupport.run<GetAccountsWorker>()

        assertEquals(State.SUCCEEDED, result.state)
        val ids = result.outputData.getStringArray("account.id.list.key")!!
        assertEquals("anna@mail.example", ids.first())
        assertArrayEquals(ids, get<AccountStore>().accounts.value.map { it.id }.toTypedArray())
    }

    @Test
    fun createFolderCreatesItOnTheServerAndStoresWhatTheServerAnswered() {
        val input = workDataOf(
            "account.id.key" to "anna@mail.example",
            "folder.id.key" to "INBOX",
            "folder.name.key" to "Invoices",
        )

        assertEquals(State.SUCCEEDED, WorkersSupport.run<CreateFolderWorker>(input).state)

        assertTrue(StandIns.server().state().folderIds("anna@mail.example").contains("INBOX.Invoices"))
        val folder = get<FolderStore>().folders.value.single { it.id.rawId.value == "INBOX.Invoices" }
        assertEquals("anna@mail.example", folder.id.accountId)
        assertEquals("INBOX", folder.parentId!!.rawId.value)

        // The server refuses the same folder again: the work fails with the server's reason.
        val again = WorkersSupport.run<CreateFolderWorker>(input)
        assertEquals(State.FAILED, again.state)
        assertEquals(1, again.outputData.getStringArray(CoroutineErrorHandler.ERROR_MESSAGES_KEY)!!.size)
    }

    @Test
    fun blockSenderPutsTheSendersOnTheBlacklist() {
        val input = workDataOf("sender.email.list.key" to arrayOf("offers@shop.example", "news@shop.example"))

        assertEquals(State.SUCCEEDED, WorkersSupport.run<BlockSenderWorker>(input).state)

        val blacklist = StandIns.server().state().blacklist("anna@mail.example")
        assertTrue(blacklist.containsAll(listOf("offers@shop.example", "news@shop.example")))
        // Without senders no request goes out.
        assertEquals(State.FAILED, WorkersSupport.run<BlockSenderWorker>().state)
    }

    @Test
    fun createSignatureStoresTheServersListOfSignatures() {
        val input = workDataOf(
            CreateSignatureWorker.TITLE_KEY to "Work",
            CreateSignatureWorker.TEXT_KEY to "Regards, Anna",
            CreateSignatureWorker.IS_DEFAULT_KEY to true,
        )

        assertEquals(State.SUCCEEDED, WorkersSupport.run<CreateSignatureWorker>(input).state)

        val signature = get<LocalSettingsDataSource>().signatures.value.single { it.title == "Work" }
        assertEquals("Regards, Anna", signature.text)
        assertTrue(signature.isDefault)
        assertTrue(signature.id > 0)
    }
}
