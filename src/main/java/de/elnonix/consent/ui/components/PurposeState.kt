/*
 * Presents a group of purpose ids as one boolean state backed by a shared customer consent value.
 */
package de.elnonix.consent.ui.components

import de.elnonix.consent.domain.CustomerConsent
import de.elnonix.consent.tcf.Purpose
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf

/**
 * Reads true only when every id is enabled, so an empty id collection reads true. A write sets
 * each id in turn and replaces the consent value once per id.
 */
internal class PurposeState(
    val ids: Collection<Purpose.Id>,
    val consent: MutableState<CustomerConsent>,
) : MutableState<Boolean> {

    private val derivedState = derivedStateOf {
        ids.all {
            consent.value.isEnabled(it)
        }
    }

    override var value: Boolean
        get() = derivedState.value
        set(value) {
            ids.forEach {
                consent.value = consent.value.setEnabled(it, value)
            }
        }

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}
