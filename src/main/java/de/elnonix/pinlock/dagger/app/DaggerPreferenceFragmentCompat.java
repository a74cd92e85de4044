/*
 * Preference fragment that lazily builds its own dependency component from the hosting activity's
 * component and injects itself once. getComponent caches the result, so only the first call runs
 * setupComponent and then onInject. onActivityCreated makes that first call, so injection is done
 * once the activity has been created.
 */
package de.elnonix.pinlock.dagger.app;

import android.os.Bundle;

import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompatDividers;

import de.elnonix.dagger2.ComponentFinder;
import de.elnonix.dagger2.ComponentHolder;

public abstract class DaggerPreferenceFragmentCompat<FC, ActC> extends PreferenceFragmentCompatDividers implements ComponentHolder<FC> {

    private FC fragmentComponent;

    public DaggerPreferenceFragmentCompat() {
        super();
    }

    protected abstract void onInject(FC fragmentComponent);

    protected abstract FC setupComponent(ActC activityComponent);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getComponent();
    }

    @Override
    public FC getComponent() {
        if (fragmentComponent != null) {
            return fragmentComponent;
        }


        fragmentComponent = setupComponent(ComponentFinder.findComponent(getActivity()));

        onInject(fragmentComponent);

        return fragmentComponent;
    }
}
