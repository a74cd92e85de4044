/*
 * Exposes the component an object owns; ComponentFinder.findComponent reads it.
 */
package de.elnonix.dagger2;

public interface ComponentHolder<C> {

	C getComponent();
}
