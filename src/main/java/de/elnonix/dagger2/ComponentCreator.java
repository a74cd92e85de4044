/*
 * Implemented by a scope that builds its own component from the parent component it is handed.
 */
package de.elnonix.dagger2;

public interface ComponentCreator<C, ParentC> {

	C setupComponent(ParentC parentComponent);
}
