package de.elnonix.mail.remote.network.api

/**
 * Marks a service method that is called without a signed-in session: no access token is put on
 * its request. Read from the request's retrofit2.Invocation tag.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PublicEndpoint
