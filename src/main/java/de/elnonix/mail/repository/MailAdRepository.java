/*
 * Keeps locally stored mail list ads in step with the remote api. A refresh always clears the
 * store first. Then, if both the local and remote feature flags are on, it fetches ads, drops
 * those without a content URL, fires a display tracking request for each, stores them and has the
 * store place them in the list. That path runs on the io scheduler, delivers on the main thread,
 * and turns any error into an empty list.
 */
package de.elnonix.mail.repository;

import android.os.AsyncTask;

import de.elnonix.mail.client.ObservableApiCall;
import de.elnonix.mail.content.AdStorage;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.services.network.model.MailAd;
import de.elnonix.mail.sync.tracking.MailAdTrackingHelper;
import de.elnonix.twig.Twig;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailAdRepository implements AdRepository {

	private static final Logger LOG = LoggerFactory.getLogger(MailAdTrackingHelper.class.getSimpleName());
	private final MailPreferences mailPreferences;
	private final AdStorage<MailAd, String> mailAdStore;
	private final ObservableApiCall<MailAd[]> mailAdApiCall;

	public MailAdRepository(MailPreferences mailPreferences,
							AdStorage<MailAd, String> mailAdStore,
							ObservableApiCall<MailAd[]> mailAdApiCall) {
		this.mailPreferences = mailPreferences;
		this.mailAdStore = mailAdStore;
		this.mailAdApiCall = mailAdApiCall;
	}

	@Override
	public Completable removeMailListAds() {
		// The deleted-row count is only logged, since a Completable carries no value downstream.
		return Completable.fromCallable(() -> {
			int deletedRows = mailAdStore.removeAll();
			Twig.info("Deleted %d existing MailAds.", deletedRows);
			return deletedRows;
		});
	}

	@Override
	public Single<Integer> deleteMailListAd(String... adHashId) {
		return Single.fromCallable(() -> mailAdStore.removeSpecific(adHashId));
	}

	@Override
	public Single<List<MailAd>> refreshMailListAds() {
		if (isFeatureActive()) {
			// Clearing runs before the fetch, so old ads are gone even when the fetch fails and
			// onErrorReturnItem emits an empty list.
			return removeMailListAds()
					.andThen(mailAdApiCall.fetchRemote())
					.map(this::removeBrokenAds)
					.map(this::trackMailAdsAsSeen)
					.map(mailAdStore::store)
					.map(mailAds -> {
						mailAdStore.forceMailAdsIntoListPosition();
						return mailAds;
					})
					.onErrorReturnItem(Collections.emptyList())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		} else {
            // No scheduler is set on this path, so the removal runs on the thread that subscribes,
            // and its errors reach the subscriber.
            return removeMailListAds()
                    .andThen(Single.just(Collections.emptyList()));
		}
	}

	/**
	 * Each ad's tracking call runs as its own AsyncTask job. The list is returned at once without
	 * waiting, and a failed or malformed trackDisplay URL is only logged.
	 */
	private List<MailAd> trackMailAdsAsSeen(List<MailAd> mailAds) {
		for (MailAd mailAd : mailAds) {
			AsyncTask.execute(() -> {
				HttpURLConnection urlConnection = null;
				try {
					URL url = new URL(mailAd.trackDisplay);
					urlConnection = (HttpURLConnection) url.openConnection();
					InputStream in = new BufferedInputStream(urlConnection.getInputStream());
					while (in.read() > 0) {
						// drain the response
					}
				} catch (IOException ioException) {
					LOG.error("exception while sending mailAd tracking for {}", mailAd.trackDisplay, ioException);
				} finally {
					if (urlConnection != null) {
						urlConnection.disconnect();
					}
				}
			});
		}
		return mailAds;
	}

	private List<MailAd> removeBrokenAds(MailAd[] incomingMailAds) {
		return removeBrokenAds(new ArrayList<>(Arrays.asList(incomingMailAds))); // mutable copy so the iterator can remove entries
	}

	private List<MailAd> removeBrokenAds(List<MailAd> incomingMailAds) {
		Iterator<MailAd> iterator = incomingMailAds.iterator();
		while (iterator.hasNext()) {
			MailAd mailAd = iterator.next();
			// isEmpty treats both null and "" as broken, so such ads never reach the store.
			if (StringUtils.isEmpty(mailAd.contentUrl)) {
				iterator.remove();
			}
		}
		return incomingMailAds;
	}

	/**
	 * Ads show only when the local feature setting and the remote feature switch both allow them.
	 */
	private boolean isFeatureActive() {
		return mailPreferences.getFeatures().showMailAds &&
				mailPreferences.getRemoteFeatures().showMailAds();
	}

}
