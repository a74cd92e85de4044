/*
 * Turns the customer answer of the mail API into CustomerDataModel.
 */
package repository

import de.elnonix.mail.models.CustomerDataModel
import network.MailApi

/**
 * The customer's data and the features and limits of the customer's product.
 */
internal class CustomerFetcher(private val api: MailApi) {

    /**
     * One request; the features and the limits come from two parts of the same answer.
     */
    suspend fun fetch(): CustomerDataModel {
        val customer = api.getMailService().fetchCustomer()
        val features = customer.features
        // The model's one FeaturesAndLimits joins both parts: seven fields from features, two from
        // limits.
        return CustomerDataModel(
            cid = CustomerDataModel.Id(customer.cid),
            email = customer.email,
            featuresAndLimits = CustomerDataModel.FeaturesAndLimits(
                canUpgrade = features.canUpgrade,
                hasAdvertising = features.hasAdvertising,
                isAutoResponderCustomizable = features.isAutoResponderCustomizable,
                maxAlias = features.maxAlias,
                maxExternalAccounts = features.maxExternalAccounts,
                maxMailSender = features.maxMailSender,
                signatureLimit = features.signatureLimit,
                mailBatchLimit = customer.limits.mailBatchLimit,
                mailTotalSize = customer.limits.mailTotalSize,
            ),
        )
    }
}
