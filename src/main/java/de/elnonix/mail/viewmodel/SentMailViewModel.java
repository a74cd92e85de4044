/*
 * Holds the observable state for the screen's layout: which flipper child is shown and which ad
 * request to load. It starts on the loading index and moves to the content index only when
 * showContentState is called; nothing here moves it back.
 */
package de.elnonix.mail.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import de.elnonix.mail.ui.common.ViewFlipperStates;

public class SentMailViewModel extends BaseObservable {
    public final ObservableInt currentLayout;
    /**
     * Set once from the constructor; the binding can observe it, but this class never replaces the
     * request.
     */
    public final ObservableField<PublisherAdRequest> adRequest;
    private final ViewFlipperStates viewFlipperStates;

    public SentMailViewModel(ViewFlipperStates viewFlipperStates, PublisherAdRequest initialAdRequest) {
        this.viewFlipperStates = viewFlipperStates;
        currentLayout = new ObservableInt(viewFlipperStates.getLoadingIndexId());
        adRequest = new ObservableField<>(initialAdRequest);
    }

    public void showContentState() {
        currentLayout.set(viewFlipperStates.getContentIndexId());
    }
}
