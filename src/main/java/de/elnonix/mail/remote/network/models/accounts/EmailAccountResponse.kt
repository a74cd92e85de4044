/*
 * Serializable list of email accounts plus shared metadata such as quota. Each account carries its
 * aliases and flags for threads, deletion, sorting, external origin and SMTP lock. The nested Data
 * and Alias classes mirror that nesting, and only defaultMailSender, mbox and userClass are
 * nullable in Data, while firstName and lastName, unlike in AddAccountResponseData, are not.
 */
package de.elnonix.mail.remote.network.models.accounts

import de.elnonix.mail.core.utils.SettingsAccountId
import de.elnonix.mail.remote.network.models.Meta

import kotlinx.serialization.Serializable

@Serializable
data class EmailAccountResponse(
 val data: List<Data>,
 val meta: Meta,
) {
 @Serializable
 data class Data(
  val settingsAccountId: SettingsAccountId,
  val aliases: List<Alias>,
  val defaultMailSender: String?,
  val domainPart: String,
  val accountId: String,
  val displayName: String,
  val firstName: String,
  val hasThreads: Boolean,
  val hash: String,
  val isDeletable: Boolean,
  val isExternal: Boolean,
  val isSortable: Boolean,
  val lastName: String,
  val localPart: String,
  val mbox: String?,
  val smtpLock: Boolean,
  val userClass: String?,
 ) {
  @Serializable
  data class Alias(
   val email: String,
   val emailDisplay: String,
   val domainPart: String,
   val localPart: String,
   val smtpLock: Boolean,
   val forwardTo: String,
  )
 }
}
