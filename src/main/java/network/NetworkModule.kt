/*
 * Koin definitions for the network stack, each a single instance. They cover the cookie facility
 * taken from the application's Dagger component, and an OkHttp client with a 10-second connect,
 * read and write timeout and the token interceptor. On that client sit a Retrofit instance and the
 * repositories and services, which share one MailApi. Koin resolves each get() by type, so the
 * definitions may appear in any order.
 */
package network

import actions.MessageActions
import datasource.RemoteSettingsDataSource
import contactrepository.ContactRepository
import contactsource.ContactsFetcher
import de.elnonix.dagger2.ComponentFinder
import de.elnonix.mail.app.ServerSetting
import de.elnonix.mail.dagger.component.ApplicationComponent
import de.elnonix.mail.models.settings.ServerConfiguration
import de.elnonix.mail.remote.network.api.TokenInterceptor
import de.elnonix.mail.utils.cookies.CookieFacility
import interceptors.ResponseConverterFactory
import loginsession.LoginRepository
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import remote.AccountService2
import remotefolders.FolderRepository
import repositories.IRemoteMailSettingsService
import repository.AdRepository
import repository.CustomerFetcher
import repository.MailRepository
import repository.RemoteMailApi
import repositories.AccountRepository
import repositories.BlockSenderService
import repositories.MessageService
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import services.AccountService
import settingsrepository.SettingsRepository

/**
 * The mail API as the workers reach it: the service's paths are absolute ("/v2.0/..."), so the
 * base URL only gives the host, the first of ServerConfiguration.defaultServers or the stand-in
 * that the "mail.server" setting names. Requests carry the program's session (TokenInterceptor).
 */
val networkModule = module {
    single<CookieFacility> {
        // Taken from the Dagger ApplicationComponent found for the app context, so Koin hands out
        // that component's instance.
        ComponentFinder.findComponent<ApplicationComponent>(androidContext()).provideCookieFacility()
    }
    single { TokenInterceptor(get()) }
    // The interceptor runs for every request of this client, so every Retrofit call built on it
    // carries the token.
    single {
        OkHttpClient.Builder()
            .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(get<TokenInterceptor>())
            .build()
    }
    // ResponseConverterFactory is added before the JSON converter because Retrofit uses the first
    // factory that returns a converter; otherwise the JSON converter would try to parse ByteArray
    // bodies.
    single {
        Retrofit.Builder()
            .baseUrl(ServerSetting.url("/", ServerConfiguration.defaultServers.first().mailUrl))
            .client(get())
            .addConverterFactory(ResponseConverterFactory())
            // The service's models are kotlinx serializable (DateTime's serializer, MessageResponse's
            // derived messageId); a body's defaults, such as BlockSenderBody's listKey, are sent.
            .addConverterFactory(Json { ignoreUnknownKeys = true; encodeDefaults = true }.asConverterFactory("application/json".toMediaType()))
            .build()
    }
    single { MailApi(get()) }
    // One AccountService instance is also handed out as AccountRepository and as FolderRepository,
    // so all three share its state.
    single { AccountService(get()) } binds arrayOf(AccountRepository::class, FolderRepository::class)
    single { BlockSenderService(get()) }
    single { RemoteSettingsDataSource(get()) }
    single { RemoteMailApi(get()) }
    single { MessageActions(get(), get()) }
    single { MessageService(get(), get()) }
    single { MailRepository(get(), get()) }
    single { LoginRepository(get()) }
    single { CustomerFetcher(get()) }
    // AdRepository also gets the Android context, through Koin's androidContext().
    single { AdRepository(androidContext(), get(), get()) }
    single { ContactsFetcher(get()) }
    single { ContactRepository(get()) }
    // In the same way, one AccountService2 instance serves as SettingsRepository and as
    // IRemoteMailSettingsService.
    single { AccountService2(get()) } binds arrayOf(SettingsRepository::class, IRemoteMailSettingsService::class)
}

/**
 * Timeout in seconds.
 */
private const val HTTP_TIMEOUT = 10L
