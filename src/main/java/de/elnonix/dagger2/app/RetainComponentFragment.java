/*
 * A retained platform fragment that acts as a ComponentStore, keeping components keyed by string.
 * Storing null for a key removes it, and the whole map is emptied only when the fragment itself is
 * destroyed.
 */
package de.elnonix.dagger2.app;

import android.app.Fragment;
import android.os.Bundle;

import de.elnonix.dagger2.ComponentStore;

import java.util.HashMap;
import java.util.Map;

public class RetainComponentFragment<C> extends Fragment implements ComponentStore<C> {

    private final Map<String, C> components = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the map alive while the host activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public C getComponent(String identifier) {
        return components.get(identifier);
    }

    @Override
    public void setComponent(String identifier, C component) {
        // After removal, getComponent returns null for that identifier, the same as for an unknown
        // one.
        if (component == null) {
            components.remove(identifier);
        } else {
            components.put(identifier, component);
        }
    }

    @Override
    public void onDestroy() {
        components.clear();
        super.onDestroy();
    }

}
