/*
 * Resolves three interceptors through Koin, builds one client with them and registers a loader
 * factory wrapping that client with the registry passed to registerComponents. Each interceptor is
 * looked up lazily on first use, so Koin must be started before registerComponents runs.
 */
package de.elnonix.mail.remote.network.glide

import android.content.Context

import com.bumptech.glide.b_2
import com.bumptech.glide.i_2

import de.elnonix.mail.remote.network.api.GatewayInterceptor
import de.elnonix.mail.remote.network.api.TokenInterceptor

import glidemodule.BaseGlideModule

import httpclient.HttpClient
import httpclient.HttpClientBuilder

import interceptor.CacheInterceptor

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import v4.HttpUrlLoaderFactory

class AuthGlideModule : BaseGlideModule(), KoinComponent {
    private val gateway by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GatewayInterceptor>() }
    private val tokenInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TokenInterceptor>() }
    private val cacheInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CacheInterceptor>() }

    override fun registerComponents(context: Context, glide: b_2, registry: i_2) {
        val builder = HttpClientBuilder()
        // Interceptors are added in call order: gateway, then cache, then token. Reordering these
        // lines changes the order the builder receives them in.
        builder.addInterceptor(gateway)
        builder.addInterceptor(cacheInterceptor)
        builder.addInterceptor(tokenInterceptor)
        val build = HttpClient(builder)
        registry.j(HttpUrlLoaderFactory(build))
    }
}
