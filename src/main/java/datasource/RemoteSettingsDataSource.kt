/*
 * Calls the signature endpoints and turns each SignatureListResponse into SignatureDataModels. The
 * results of fetch, create and update therefore have the form that
 * LocalSettingsDataSource.saveSignatures takes.
 */
package datasource

import de.elnonix.mail.models.settings.SignatureDataModel
import de.elnonix.mail.remote.network.models.settings.SignatureBody
import de.elnonix.mail.remote.network.models.settings.SignatureListResponse
import de.elnonix.mail.remote.network.models.settings.UpdatedSignature
import network.MailApi

/**
 * The customer's signatures on the server. Every call answers with the whole list as it is after
 * the change.
 */
internal class RemoteSettingsDataSource(private val api: MailApi) {

    suspend fun fetchSignatures(): List<SignatureDataModel> =
        api.getMailService().getSignatures().toDataModels()

    suspend fun createSignature(text: String, title: String, isDefault: Boolean): List<SignatureDataModel> =
        api.getMailService().createSignature(newSignature = SignatureBody(title, text, isDefault)).toDataModels()

    suspend fun updateSignature(isDefault: Boolean, id: Long, text: String, title: String): List<SignatureDataModel> =
        api.getMailService()
            .updateSignature(updatedSignature = UpdatedSignature(id, title, text, isDefault))
            .toDataModels()

    suspend fun deleteSignature(id: Long) {
        // Returns no list, because the answer of this call is not read.
        api.getMailService().deleteSignature(signatureId = id)
    }

    private fun SignatureListResponse.toDataModels(): List<SignatureDataModel> =
        data.map { SignatureDataModel(it.signatureId, it.isDefault, it.text, it.title) }
}
