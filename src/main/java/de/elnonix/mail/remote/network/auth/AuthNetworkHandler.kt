/*
 * Builds the OAuth API service for the server's configured SSO base URL. A1_2.s receives the
 * configuration state and appScope, and the lambda maps each configuration to a service for its
 * ssoAuthBaseUrl. buildOAuthRetrofit combines a new HTTP client from buildOkHttpClient with a call
 * adapter and converters. The injected interceptor instances are shared by every client built this
 * way.
 */
package de.elnonix.mail.remote.network.auth

import Ce.a_2
import Ce.c_2
import T7.v_2
import Td.z_2
import androidx.annotation.Keep
import com.google.android.gms.internal.measurement.A1_2
import de.elnonix.mail.remote.network.api.ApiAuthInterceptor
import de.elnonix.mail.remote.network.api.ApiCallAdapterFactory
import de.elnonix.mail.remote.network.api.OAuthErrorInterceptor
import de.elnonix.mail.remote.network.api.RetryAfterInterceptor
import interceptors.FinalInterceptor
import interceptors.LoggerInterceptorFactory
import interceptors.ResponseConverterFactory
import interceptors.UserAgentInterceptor
import java.util.Objects
import me.j_2
import me.u_2
import qf.O_2
import qf.i_2
import service.OAuthApiService
import settings.SettingsRepository

@Keep
@Suppress("LongParameterList")
class AuthNetworkHandler(
    appScope: z_2,
    private val authInterceptor: AuthInterceptor,
    private val oAuthErrorInterceptor: OAuthErrorInterceptor,
    settingsRepository: SettingsRepository,
    private val jsonConverterFactory: i_2,
    private val loggerInterceptorFactory: LoggerInterceptorFactory,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val retryAfterInterceptor: RetryAfterInterceptor,
    private val apiAuthInterceptor: ApiAuthInterceptor
) {

    private val _oAuthApiService = A1_2.s(
        settingsRepository.serverConfigurationState,
        appScope
    ) { configuration -> createAuthApiService(configuration.ssoAuthBaseUrl) }

    val oAuthApiService: OAuthApiService
        get() = _oAuthApiService.value

    /**
     * Builds a new client on every call, and baseUrl is its only per-call input. The call adapter
     * is added first. ResponseConverterFactory is then registered ahead of jsonConverterFactory.
     */
    private fun buildOAuthRetrofit(baseUrl: String): O_2 {
        val builder = v_2(23)
        val client = buildOkHttpClient()
        // Fails immediately with "client == null" before the client is stored in the builder.
        Objects.requireNonNull(client, "client == null")
        builder.y = client
        @Suppress("UNCHECKED_CAST")
        (builder.B as ArrayList<Any>).add(ApiCallAdapterFactory(0))
        builder.e(ResponseConverterFactory(0))
        builder.e(jsonConverterFactory)
        builder.g(baseUrl)
        return builder.l()
    }

    private fun createAuthApiService(baseUrl: String): OAuthApiService {
        return buildOAuthRetrofit(baseUrl).b(OAuthApiService::class.java)
    }

    private fun buildOkHttpClient(): me.v_2 {
        val builder = u_2()
        builder.c(listOf(j_2.e))
        // The same 10-second value is passed to three separate builder settings.
        builder.b(HTTP_TIMEOUT)
        builder.e(HTTP_TIMEOUT)
        builder.d(HTTP_TIMEOUT)
        // Interceptors are added in a fixed sequence. The user agent comes before the auth and
        // API-auth headers, then retry-after handling and the OAuth error handling.
        // FinalInterceptor is added last.
        builder.a(userAgentInterceptor)
        builder.a(authInterceptor)
        builder.a(apiAuthInterceptor)
        builder.a(retryAfterInterceptor)
        builder.a(oAuthErrorInterceptor)
        builder.a(
            c_2().apply {
                z = a_2.NONE
            }
        )
        builder.a(FinalInterceptor)

        return me.v_2(builder)
    }

    companion object {
        /**
         * Timeout in seconds.
         */
        private const val HTTP_TIMEOUT = 10L
    }
}
