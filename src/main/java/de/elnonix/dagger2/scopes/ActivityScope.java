/*
 * Dagger scope annotation for activity-lived components; runtime retention keeps it visible to
 * reflection.
 */
package de.elnonix.dagger2.scopes;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
