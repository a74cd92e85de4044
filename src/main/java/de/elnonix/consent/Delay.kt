/*
 * Pairs a Calendar field constant with an amount of that unit.
 */
package de.elnonix.consent

data class Delay(val field: Int, val value: Int)
