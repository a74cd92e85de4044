/*
 * Copies the toolbar, pager and tab views from the inflated layout into the activity's fields, and
 * clears those fields again on unbind. Each lookup throws if its view id is absent or has the
 * wrong type, so a layout without any of the three fails at bind time rather than later.
 */
package de.elnonix.mail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class LegalActivity_ViewBinding implements Unbinder {

    private LegalActivity target;

    public LegalActivity_ViewBinding(LegalActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.pager_tabs, "field 'tabLayout'", TabLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LegalActivity target = this.target;
        // Unbind can run only once; a second call throws because the target reference is already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, so this binding keeps no reference
        // to the activity afterwards.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.mToolBar = null;
    }

}
