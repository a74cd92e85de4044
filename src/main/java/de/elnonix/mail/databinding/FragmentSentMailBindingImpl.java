/*
 * Binds a SentMailViewModel and an AdListener to the sent-mail layout, whose root is a
 * ViewFlipper. Setters and observable changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those flags under a lock and rereads only the view model
 * fields whose bits are set. It then sets the ad listener, loads the ad request into the ad view
 * and switches the flipper child. Four local field slots track the observables, and onFieldChange
 * routes each slot to a handler that sets its matching bit.
 */
package de.elnonix.mail.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.elnonix.mail.R;

public class FragmentSentMailBindingImpl extends FragmentSentMailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in the bindings array, and the root's include at slot 4 is the
        // maillist_loading_state layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
                new String[] {"maillist_loading_state"},
                new int[] {4},
                new int[] {R.layout.maillist_loading_state});
        // These views have ids but no expressions and are mapped to fixed slots: include to 3, the
        // image to 5 and the text to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 3);
        sViewsWithIds.put(R.id.sent_mail_image_view, 5);
        sViewsWithIds.put(R.id.sent_ad_text_view, 6);
    }
    @NonNull
    private final ViewFlipper mboundView0;

    public FragmentSentMailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the seven-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSentMailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of watched slots: the included binding is 0, currentLayout is
        // 1, adRequest is 2 and the view model is 3.
        super(bindingComponent, root, 4
            , (PublisherAdView) bindings[2]
            , (android.view.View) bindings[3]
            , (de.elnonix.mail.databinding.MaillistLoadingStateBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.adView.setTag(null);
        this.layoutSentMailAd.setTag(null);
        this.mboundView0 = (android.widget.ViewFlipper) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and lies inside every mask in executeBindings (0x2e,
                // 0x2a, 0x2c and 0x30), so a full invalidation runs all of its branches.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, because it is refreshed only through
        // executeBindingsOn at the end of each pass.
        layoutEmptyStateLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the included binding still
            // has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEmptyStateLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82 and 80 are the ids the setters below notify with; other ids return false so the
        // caller knows nothing was set.
        if (82 == variableId) {
            setAdListener((com.google.android.gms.ads.AdListener) variable);
        }
        else if (80 == variableId) {
            setViewModel((de.elnonix.mail.viewmodel.SentMailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdListener(@Nullable com.google.android.gms.ads.AdListener AdListener) {
        // Bit 0x10 is tested only by the 0x30 mask, so a new listener reapplies just the listener
        // and does not reload the ad or switch the flipper.
        this.mAdListener = AdListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setViewModel(@Nullable de.elnonix.mail.viewmodel.SentMailViewModel ViewModel) {
        // Moves the slot 3 registration to the new view model, so change notifications from the
        // previous one no longer reach onFieldChange.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both 0x2a and 0x2c, so a new view model causes currentLayout
            // and adRequest to be reread and the ad to be reloaded.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler turns a matching
        // fieldId into a dirty bit and returns true to ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEmptyStateLoading((de.elnonix.mail.databinding.MaillistLoadingStateBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentLayout((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAdRequest((androidx.databinding.ObservableField<com.google.android.gms.ads.doubleclick.PublisherAdRequest>) object, fieldId);
            case 3 :
                return onChangeViewModel((de.elnonix.mail.viewmodel.SentMailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEmptyStateLoading(de.elnonix.mail.databinding.MaillistLoadingStateBinding LayoutEmptyStateLoading, int fieldId) {
        // A fieldId of 0 reports that the whole observable changed.
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings tests bit 0x1; the included layout is refreshed
                    // through executeBindingsOn instead.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLayout(androidx.databinding.ObservableInt ViewModelCurrentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next pass reread currentLayout and switch the flipper
                    // child.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdRequest(androidx.databinding.ObservableField<com.google.android.gms.ads.doubleclick.PublisherAdRequest> ViewModelAdRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass reread adRequest and load the ad again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(de.elnonix.mail.viewmodel.SentMailViewModel ViewModel, int fieldId) {
        // A whole-object change sets the view model bit. Id 19 marks only the currentLayout bit
        // and id 83 marks only the adRequest bit, so just that part is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentLayoutGet = 0;
        androidx.databinding.ObservableInt viewModelCurrentLayout = null;
        androidx.databinding.ObservableField<com.google.android.gms.ads.doubleclick.PublisherAdRequest> viewModelAdRequest = null;
        com.google.android.gms.ads.AdListener adListener = mAdListener;
        com.google.android.gms.ads.doubleclick.PublisherAdRequest viewModelAdRequestGet = null;
        de.elnonix.mail.viewmodel.SentMailViewModel viewModel = mViewModel;

        // 0x2e covers the full-rebind, view model, adRequest and currentLayout bits, and the view
        // model is read only when one of them is set.
        if ((dirtyFlags & 0x2eL) != 0) {


                // For example, after setViewModel the flags are 0x8, and 0x8 & 0x2a is nonzero, so
                // currentLayout is reread and registered again in slot 1.
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentLayout
                            viewModelCurrentLayout = viewModel.currentLayout;
                        }
                        // Registering even when the value is null drops the listener on any
                        // earlier currentLayout object.
                        updateRegistration(1, viewModelCurrentLayout);


                        // A null view model or field leaves the child value at 0.
                        if (viewModelCurrentLayout != null) {
                            // read viewModel.currentLayout.get()
                            viewModelCurrentLayoutGet = viewModelCurrentLayout.get();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adRequest
                            viewModelAdRequest = viewModel.adRequest;
                        }
                        // Slot 2 is moved to the current adRequest field, replacing any earlier
                        // one.
                        updateRegistration(2, viewModelAdRequest);


                        // Without a view model or field, the request stays null and is passed on
                        // as it is.
                        if (viewModelAdRequest != null) {
                            // read viewModel.adRequest.get()
                            viewModelAdRequestGet = viewModelAdRequest.get();
                        }
                }
        }
        // With mask 0x30, the listener is reapplied on a full rebind or after setAdListener, and
        // it is set before the ad load below in the same pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.adView.setAdListener(adListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Every pass with an adRequest or view model bit starts a new load, even when the
            // request object is unchanged.
            this.adView.loadAd(viewModelAdRequestGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Switches the root ViewFlipper using the value read from currentLayout.
            CustomViewsAdapters.setDisplayedChild(this.mboundView0, viewModelCurrentLayoutGet);
        }
        // The included loading-state binding runs after this binding's own views have been
        // updated.
        executeBindingsOn(layoutEmptyStateLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEmptyStateLoading
        flag 1 (0x2L): viewModel.currentLayout
        flag 2 (0x4L): viewModel.adRequest
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): adListener
        flag 5 (0x20L): null
    flag mapping end*/
}
