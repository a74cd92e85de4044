/*
 * Holds the app's remotely supplied settings as one kotlinx.serialization tree, decoded into
 * AppConfig and its nested section classes. Every top-level section has a default, so a missing or
 * partial config still yields a complete object. Within a section, any field left out of the input
 * keeps its own default, while a field that is given, such as a list, replaces that default
 * entirely.
 */
package de.elnonix.mail.models.appconfig

import de.elnonix.reco.model.Updater
import kotlinx.serialization.Serializable

/**
 * Decoding an empty object gives the built-in setup. News and hotspot share the News type but get
 * different default pages, and hotspot is shown only in the menu.
 */
@Serializable
internal data class AppConfig(
    val rating: Rating = Rating(),
    val news: News = News(
        url = "https://www.mailportal.example/index.html?reffnmailapp=1&_sp_targeting_params=acps:true",
        locations = listOf(NewsLocation.MENU, NewsLocation.TOOLBAR),
    ),
    val hotspot: News = News(
        url = "https://email.mailportal.example/hotspots/android/index.html?_sp_targeting_params=acps:true",
        locations = listOf(NewsLocation.MENU),
    ),
    val inboxAds: InboxAds = InboxAds(),
    val legalLinks: LegalLinks = LegalLinks(),
    val accountDeletion: AccountDeletion = AccountDeletion(),
    val login: Login = Login(),
    val iap: Purchase = Purchase(),
    val passkeys: Passkeys = Passkeys(),
    val updater: Updater = Updater(),
    val endOfLife: EndOfLife = EndOfLife(),
) {
    /**
     * The rating prompt is off unless config sets isActive, with delay defaulting to 10.
     */
    @Suppress("MagicNumber", "SpellCheckingInspection")
    @Serializable
    internal data class Rating(
        val delay: Int = 10,
        val isActive: Boolean = false,
    )

    /**
     * News has no defaults, so a news or hotspot object in the input must carry both url and
     * locations, or decoding fails.
     */
    @Serializable
    internal data class News(
        val url: String,
        val locations: List<NewsLocation>,
    )

    /**
     * Ads stay on unless config turns them off.
     */
    @Serializable
    internal data class InboxAds(
        val shouldShowAds: Boolean = true,
    )

    /**
     * Each legal URL can be overridden on its own.
     */
    @Serializable
    internal data class LegalLinks(
        val accessibilityUrl: String =
            "https://tisoomiservice.mailportal.example/tisoomiService/mailportal/barrierefreiheit",
        val imprintUrl: String =
            "https://www.mailportal.example/impressum/index.html?_hn:type=component-rendering&_hn:ref=p1_p1_p1",
        val termsUrl: String =
            "https://www.mailportal.example/agb/index.html?_hn:type=component-rendering&_hn:ref=p1_p1_p1",
        val privacyUrl: String =
            "https://app-support.mailportal.example/mailportalMail/android/information_privacy.html",
    )

    /**
     * This class has no internal modifier, but it is only reachable through the internal
     * AppConfig.
     */
    @Serializable
    data class AccountDeletion(
        val deleteUrl: String = "https://email.mailportal.example/service/Vertragsloeschung/Uebersicht"
    )

    /**
     * Signup and password reset each pair an on/off flag with its own URL.
     */
    @Serializable
    data class Login(
        val isSignupEnabled: Boolean = true,
        val signupUrl: String =
            "https://email.mailportal.example/registrierung/frn?tid=2001004&ipid=i9900000129&epid=e9900001202&_sp_targeting_params=acps:true",
        val isPasswordResetEnabled: Boolean = true,
        val passwordResetUrl: String =
            "https://email.mailportal.example/service/frn/PasswortVergessen?_sp_targeting_params=acps:true",
    )

    /**
     * Purchases are enabled by default. The selling points are fixed German strings.
     */
    @Serializable
    data class Purchase(
        val uniqueSellingPoints: List<String> = listOf(
            "7 GB E-Mail-Speicher",
            "50 GB Cloud-Speicher",
            "Werbefrei",
            "Monatlich kündbar",
            "Kostenloser Kundenservice",
        ),
        val productIdentifier: String = "product.iap.googleplay.id2001401",
        val contractSummary: String =
            "https://email.mailportal.example/registrierung/download/contract?productid=2001400",
        val contractInformation: String =
            "https://email.mailportal.example/registrierung/EECCDirective/Vorvertragliche_Information_mailportalMail.pdf",
        val revocationDocument: String =
            "https://blob.mailhost.example/contentblob/7200846/3/data/widerrufsbelehrung-mailportal.pdf",
        val isEnabled: Boolean = true,
    )

    /**
     * Passkeys are on by default, with a help article link.
     */
    @Suppress("MagicNumber")
    @Serializable
    data class Passkeys(
        val isEnabled: Boolean = true,
        val moreInformation: String = "https://kundenservice.mailportal.example/artikel/6616",
    )

    /**
     * Setting only isEnabled shows the default German end-of-support message.
     */
    @Serializable
    data class EndOfLife(
        val isEnabled: Boolean = false,
        val message: String = "Diese Version von Mailportal Mail wird leider nicht mehr unterstützt.",
    )
}
