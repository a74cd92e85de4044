/*
 * Serializable server environment: an ApiEnvironment name with mail and OAuth base URLs, plus a
 * companion list decoded once from a fixed JSON literal.
 */
package de.elnonix.mail.models.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Serializable
data class ServerConfiguration(
    val name: ApiEnvironment,
    val mailUrl: String,
    val oAuthUrl: String
) {
    /**
     * Default Json settings apply here, so a malformed literal or an unknown key would throw while
     * the companion initializes, not later at use.
     */
    companion object {
        // Built-in server list, parsed from embedded JSON.
        val defaultServers: List<ServerConfiguration> = Json.decodeFromString(
            ListSerializer(ServerConfiguration.serializer()),
            """[{"name":"Live","mailUrl":"https://api.mail.example/v2.0/","oAuthUrl":"https://oauth.mail.example"}]"""
        )
    }
}
