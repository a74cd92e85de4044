/*
 * Reports the display of each ad last fetched, one GET per ad, on the IO dispatcher.
 */
package tracking

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import manager.AdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.AdRepository
import repository.ClickTrackingBody

/**
 * Reports that the inbox ads last fetched (AdManager) were displayed: a GET of each ad's display
 * tracking URL, on the IO dispatcher. A failed report ends the run with its exception.
 */
internal class TrackDisplayAdsBody(private val applicationContext: KoinComponent) {

    suspend operator fun invoke() {
        // Both objects come from Koin through the component, not from the constructor.
        val adRepository = applicationContext.get<AdRepository>()
        // A snapshot of the list; ads fetched during the run are not reported.
        val ads = applicationContext.get<AdManager>().ads.value
        withContext(Dispatchers.IO) {
            // Reports run one by one in list order; a failed one stops the ads after it.
            ads.forEach { ad -> ClickTrackingBody(adRepository, ad.tracking.display).invoke() }
        }
    }
}
