/*
 * Publishes the quota stored under one preference key as a stream. The relay starts with the given
 * quota. Each change to that key re-reads the quota off the main thread and pushes it into the
 * relay on the main thread.
 */
package de.elnonix.mail.listeners;

import android.content.SharedPreferences;

import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mail.client.models.Quota;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ObservableQuotaPreferenceChangeListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final String key;
    /**
     * Replays its latest quota to each new subscriber, so observers see the initial or most recent
     * value at once.
     */
    private final BehaviorRelay<Quota> quotaRelay;

    public ObservableQuotaPreferenceChangeListener(String key,
                                                   Quota initialQuota) {
        this.key = key;
        quotaRelay = BehaviorRelay.createDefault(initialQuota);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Changes to other keys are ignored; the stored key must be non-null, since it is the
        // receiver of equals.
        if (this.key.equals(key)) {
            Observable.fromCallable(() -> Quota.unmarshal(sharedPreferences))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(quotaRelay);
        }
    }

    public Observable<Quota> observeQuotaChange() {
        return quotaRelay;
    }
}
