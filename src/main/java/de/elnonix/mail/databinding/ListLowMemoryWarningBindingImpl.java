/*
 * Formats the low-memory warning text from a quota display type and a percentage. Both setters
 * just set a dirty bit and request a rebind; executeBindings picks one of two string resources by
 * whether the type is CRITICAL and formats it with the percentage. Nothing is observed, so only
 * the setters and invalidateAll cause updates.
 */
package de.elnonix.mail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elnonix.mail.R;
import de.elnonix.mail.client.models.Quota;

public class ListLowMemoryWarningBindingImpl extends ListLowMemoryWarningBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is mapped by id, to slot 2; the root and the text view fill slots 0 and 1.
        sViewsWithIds.put(de.elnonix.mail.R.id.low_memory_icon, 2);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ListLowMemoryWarningBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListLowMemoryWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.listLowMemoryWarning.setTag(null);
        this.lowMemoryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 warning type, 0x2 percent, 0x4 full refresh; 0x8 and 0x10 are used
                // only inside executeBindings to record which string branch was chosen.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 81 and 53 select warningType and percent; any other id returns false.
        boolean variableSet = true;
        // 81: warningType
        if (81 == variableId) {
            setWarningType((de.elnonix.mail.client.models.Quota.QuotaDisplayType) variable);
        }
        // 53: percent
        else if (53 == variableId) {
            // The Integer is unboxed here, so a null value throws NullPointerException.
            setPercent((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWarningType(@Nullable Quota.QuotaDisplayType WarningType) {
        this.mWarningType = WarningType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setPercent(int Percent) {
        this.mPercent = Percent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean warningTypeCRITICAL = false;
        java.lang.String lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercent = null;
        java.lang.String lowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent = null;
        de.elnonix.mail.client.models.Quota.QuotaDisplayType warningType = mWarningType;
        // Both inputs are copied once so the whole pass works from the same type and percent.
        int percent = mPercent;

        // 0x7 covers every input bit, so a new type, a new percent or a full refresh recomputes
        // the text, since both inputs feed the same string.
        if ((dirtyFlags & 0x7L) != 0) {

                // read warningType == CRITICAL
                warningTypeCRITICAL = (warningType) == (de.elnonix.mail.client.models.Quota.QuotaDisplayType.CRITICAL);
            if((dirtyFlags & 0x7L) != 0) {
                // Marks which string to fetch so only that one is formatted: 0x10 for CRITICAL,
                // 0x8 for any other type including null.
                if(warningTypeCRITICAL) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Example: setting type CRITICAL and percent 95 since the last bind gives 0x3, then
            // 0x13 after the branch bit; the 0x10 test passes and hint_memory_nearly_full is
            // formatted with 95, while the 0x8 branch is skipped and its string stays null.
            if ((dirtyFlags & 0x10L) != 0) {

                    // read lowMemoryText.getResources().getString(R.string.hint_memory_nearly_full, percent)
                    lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercent = lowMemoryText.getResources().getString(R.string.hint_memory_nearly_full, Integer.valueOf(percent));
            }
            if ((dirtyFlags & 0x8L) != 0) {

                    // read lowMemoryText.getResources().getString(R.string.hint_memory_excessevly_used, percent)
                    lowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent = lowMemoryText.getResources().getString(R.string.hint_memory_excessevly_used, Integer.valueOf(percent));
            }
        }
        java.lang.String lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercentLowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent = null;
        // Takes whichever string was formatted above; the other one is null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read warningType == CRITICAL ? hint_memory_nearly_full : hint_memory_excessevly_used
                lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercentLowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent = (warningTypeCRITICAL) ? (lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercent) : (lowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lowMemoryText, lowMemoryTextAndroidStringHintMemoryNearlyFullLowMemoryTextResourcesGetStringHintMemoryNearlyFullMPercentLowMemoryTextAndroidStringHintMemoryExcessevlyUsedLowMemoryTextResourcesGetStringHintMemoryExcessevlyUsedMPercent);
        }
    }
}
