/*
 * Keyed component storage; DaggerDelegate saves one entry per target key and clears it with null.
 */
package de.elnonix.dagger2;

public interface ComponentStore<C> {

	C getComponent(String key);

	void setComponent(String key, C component);
}
