/*
 * Casts a scope object to ComponentHolder or ComponentCreator and calls it; an object that
 * implements neither raises a ClassCastException.
 */
package de.elnonix.dagger2;

public class ComponentFinder {

	public static <C> C findComponent(Object context) {
		ComponentHolder<C> componentHolder = ComponentHolder.class.cast(context);
		return componentHolder.getComponent();
	}

	public static <C, ParentC> C setupComponent(Object scope, ParentC parentComponent) {
		@SuppressWarnings("unchecked")
		ComponentCreator<C, ParentC> componentSource = (ComponentCreator<C, ParentC>) scope;
		return componentSource.setupComponent(parentComponent);
	}
}
