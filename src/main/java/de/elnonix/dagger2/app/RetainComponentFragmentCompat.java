/*
 * The same retained, string-keyed ComponentStore built on the AndroidX fragment class. A null
 * component removes its key, and the map is cleared when the fragment is finally destroyed.
 */
package de.elnonix.dagger2.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.elnonix.dagger2.ComponentStore;

import java.util.HashMap;
import java.util.Map;

public class RetainComponentFragmentCompat<C> extends Fragment implements ComponentStore<C> {

    private final Map<String, C> components = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention lets the stored components outlive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public C getComponent(String identifier) {
        return components.get(identifier);
    }

    @Override
    public void setComponent(String identifier, C component) {
        // Null deletes the entry, so a later getComponent returns null for that identifier.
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
