/*
 * Runtime-retained javax.inject qualifier annotation, with no members, used to tell apart injected
 * bindings of one type.
 */
package de.elnonix.mail.dagger.qualifiers;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RUNTIME)
public @interface ReadEmailDatabindingComponent {
}
