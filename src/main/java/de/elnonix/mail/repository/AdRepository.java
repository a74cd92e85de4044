package de.elnonix.mail.repository;

import de.elnonix.mail.services.network.model.MailAd;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Provides mail list ads, hiding whether they come from a local store or from the remote api.
 */
public interface AdRepository {

	Completable removeMailListAds();

	/**
	 * Emits the count the store reports for removing the given hash ids.
	 */
	Single<Integer> deleteMailListAd(String... adHashId);

	Single<List<MailAd>> refreshMailListAds();

}
