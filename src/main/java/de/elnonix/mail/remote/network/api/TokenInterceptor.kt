/*
 * Reads the Retrofit service method from the request's Invocation tag. If the method carries
 * PublicEndpoint, the request passes through unchanged. Otherwise, every name and value that the
 * CookieFacility exports is set as a header on a copy of the request. A request without an
 * Invocation tag has no method, so it is signed.
 */
package de.elnonix.mail.remote.network.api

import de.elnonix.mail.utils.cookies.CookieFacility
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Signs each request of the mail API with the program's session: the headers that the program's
 * CookieFacility exports (the SID cookie of the logged-in user). Methods marked PublicEndpoint go
 * out unsigned.
 */
class TokenInterceptor(private val cookieFacility: CookieFacility) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        if (method?.isAnnotationPresent(PublicEndpoint::class.java) == true) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        cookieFacility.exportCookie(HashMap()).forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
