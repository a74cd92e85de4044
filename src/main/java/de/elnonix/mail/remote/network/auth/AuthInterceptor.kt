/*
 * Adds authentication and tracing headers to each outgoing request. intercept sets a Basic-scheme
 * Authorization header and an x-request-id from getRequestHash, then passes the rebuilt request on
 * through the chain.
 */
package de.elnonix.mail.remote.network.auth

import Ee.i_2
import androidx.annotation.Keep
import com.google.android.gms.internal.measurement.C1_2
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import me.B_2
import me.p_2
import me.q_2
import re.f_2

@Keep
class AuthInterceptor : q_2 {

    override fun intercept(chain: p_2): B_2 {
        val password = C1_2.x("761561511501740511570301901141161951570131780190161761721761741721960970940911340790940770311340")
        val credentials = "CLIENT_ID:".plus(password)
        val authorization = "Basic " + i_2(credentials.toByteArray(Qd.a_2.e)).a()
        // The cast throws ClassCastException if the chain is of any other type.
        val realChain = chain as f_2
        val builder = realChain.e.P()
        builder.p("Authorization", authorization)
        builder.p("x-request-id", getRequestHash())
        return realChain.b(T7.p_2(builder))
    }

    /**
     * Hashes a fresh random UUID with SHA-256 and Base64-encodes the 32-byte digest, which gives a
     * 44-character id that differs on every request.
     */
    private fun getRequestHash(): String {
        val sha = MessageDigest.getInstance("SHA-256")
        val uuid = UUID.randomUUID().toString().toByteArray(Qd.a_2.a)
        return Base64.getEncoder().encodeToString(sha.digest(uuid))
    }

}
