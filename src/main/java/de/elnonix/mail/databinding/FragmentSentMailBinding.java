/*
 * Abstract data binding for the sent-mail fragment layout. It holds the ad view, the included
 * loading-state binding, the ad container and the image and text views, along with two bindable
 * variables: an AdListener and a SentMailViewModel. Setting either variable through the abstract
 * setters lets the implementing subclass push the listener, the ad request and the current flipper
 * child onto these views on its next binding pass.
 */
package de.elnonix.mail.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.elnonix.mail.viewmodel.SentMailViewModel;

public abstract class FragmentSentMailBinding extends ViewDataBinding {

	/**
	 * These bindable variables are stored here, and the subclass reads them when its bindings
	 * execute.
	 */
	@Bindable
    protected AdListener mAdListener;
    @Bindable
    protected SentMailViewModel mViewModel;

    /**
     * The view fields are final and non-null, and the subclass fills them from its mapped view
     * array.
     */
    @NonNull
    public final PublisherAdView adView;
    @NonNull
    public final View include;
    @NonNull
    public final MaillistLoadingStateBinding layoutEmptyStateLoading;
    @NonNull
    public final ConstraintLayout layoutSentMailAd;
    @NonNull
    public final AppCompatTextView sentAdTextView;
    @NonNull
    public final AppCompatImageView sentMailImageView;

	/**
	 * localFieldCount sets how many observable slots the base class tracks for change callbacks.
	 */
	protected FragmentSentMailBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, PublisherAdView adView, View include, MaillistLoadingStateBinding layoutEmptyStateLoading, ConstraintLayout layoutSentMailAd, AppCompatTextView sentAdTextView, AppCompatImageView sentMailImageView) {
		super(bindingComponent, view, localFieldCount);
		this.adView = adView;
		this.include = include;
		this.layoutEmptyStateLoading = layoutEmptyStateLoading;
		this.layoutSentMailAd = layoutSentMailAd;
		this.sentAdTextView = sentAdTextView;
		this.sentMailImageView = sentMailImageView;
		// Registers the included loading-state binding as contained in this one, so that its
		// lifecycle and rebinds are tied to this binding.
		setContainedBinding(this.layoutEmptyStateLoading);
	}

	/**
	 * Both setters accept null, so clearing a variable also clears what was bound from it on the
	 * next pass.
	 */
	public abstract void setAdListener(@Nullable AdListener adListener);

	public abstract void setViewModel(@Nullable SentMailViewModel viewModel);

}
