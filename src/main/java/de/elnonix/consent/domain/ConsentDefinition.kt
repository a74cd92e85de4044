package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Purpose
import de.elnonix.consent.tcf.PurposeStack
import de.elnonix.consent.tcf.SpecialPurpose
import de.elnonix.consent.tcf.Vendor

/**
 * This data class defines which vendors, purposes and special purposes need user consent. It provides the user interface
 * with the information, which can be displayed.
 *
 * Custom tracking tools may also register for callbacks about consent updates given by the user. To do so, add
 * callbacks or trackers via the [Builder].
 *
 * All present purposes, special purposes as well as vendors are referenced by their respective ids according to the
 * IAB TCF standards.
 */
data class ConsentDefinition(
    val purposes: Set<Purpose.Id> = setOf(),
    val specialPurposes: Set<SpecialPurpose.Id> = setOf(),
    val vendors: Set<Vendor.Id> = setOf(),
    val customVendors: Set<CustomVendor> = setOf(),
    val stacks: List<PurposeStack> = emptyList(),
    val callbacks: List<(CustomerConsent) -> Unit> = emptyList(),
    val trackers: Map<String, (CustomerConsent) -> Boolean> = mapOf(),
    val useNonStandardTexts: Boolean = false
) {
    /**
     * Callbacks run in the order their entries were added. If one throws, the exception propagates
     * and the remaining callbacks are not run.
     */
    internal fun notifyCallbacks(consent: CustomerConsent) = callbacks.forEach { it.invoke(consent) }

    class Builder {
        private val entries = mutableListOf<Entry>()

        /**
         * Define a custom vendor that is part of the [ConsentDefinition]. It is relevant for the tracking consent
         * status of a user.
         *
         * @param id The id of the custom vendor.
         * @param name A human-readable name of the vendor.
         * @param purposes The purpose ids of the [Purpose]s the vendor wishes to use for tracking. They are added to
         *                 the purposes of the [ConsentDefinition].
         * @param onUpdate A callback that will be invoked whenever the callbacks are notified.
         *                 The method will be given a boolean to indicate whether tracking with this vendor is allowed
         *                 for the user or not.
         */
        fun addCustomVendor(id: String,
                            name: String,
                            purposes: Set<Purpose.Id>,
                            onUpdate: (Boolean) -> Unit) =
            addCustomVendor(CustomVendor(CustomVendor.Id(id), name, purposes), onUpdate)

        /**
         * Define a custom vendor that is part of the [ConsentDefinition]. Same as [addCustomVendor], but allows to
         * pass a pre-built [CustomVendor] instance.
         */
        fun addCustomVendor(vendor: CustomVendor, onUpdate: (Boolean) -> Unit) {
            entries.add(CustomVendorEntry(vendor, onUpdate))
        }

        /**
         * Define a [Purpose] that needs consent from the user. It is ignored if the global vendor list of the
         * [VendorConfig] does not contain it.
         *
         * @param purpose The official TCF id of the [Purpose].
         * @param trackingName An optional human-readable name for tracking purposes. If set, the [ConsentDefinition]
         *                     will contain a tracker for easier integration in 3rd-party trackers. See [tracker][ConsentDefinition.trackers]
         *                     for more.
         * @param onUpdate An optional callback to be executed whenever the callbacks are notified. The method will be
         *                 given a boolean to indicate whether the configured purpose is enabled or not.
         */
        fun addPurpose(purpose: Purpose.Id, trackingName: String? = null, onUpdate: (Boolean) -> Unit = {}) {
            entries.add(PurposeEntry(purpose, trackingName, onUpdate))
        }

        /**
         * Define a [PurposeStack] that needs consent from the user.
         *
         * All purposes of this stack are added to the [ConsentDefinition], which will then use non-standard texts.
         */
        fun addPurposeStack(stack: PurposeStack) {
            entries.add(PurposeStackEntry(stack))
        }

        /**
         * Define a [SpecialPurpose] for which tracking (e.g. over the [Vendor][vendors] and [CustomVendor]s) will
         * happen.
         *
         * @param purpose The official TCF id of the [SpecialPurpose].
         */
        fun addSpecialPurpose(purpose: SpecialPurpose.Id) {
            entries.add(SpecialPurposeEntry(purpose))
        }

        /**
         * Define a [Vendor][vendors] that will be used for tracking the user.
         *
         * @param vendor The official TCF id of [Vendor].
         * @param trackingName An optional human-readable name for tracking purposes. If set, the [ConsentDefinition]
         *                     will contain a tracker for easier integration in 3rd-party trackers. See [tracker][ConsentDefinition.trackers]
         *                     for more.
         * @param onUpdate An optional callback to be executed whenever the callbacks are notified. The method will be
         *                 given a boolean to indicate whether the configured vendor is enabled or not.
         */
        fun addVendor(vendor: Vendor.Id, trackingName: String? = null, onUpdate: (Boolean) -> Unit = {}) {
            entries.add(VendorEntry(vendor, trackingName, onUpdate))
        }

        /**
         * Define a group of [vendors] as listed in the vendor groups of the [VendorConfig].
         *
         * Only those vendors of the group are added to the [ConsentDefinition] that use at least one of the purposes
         * already defined before.
         *
         * @param group The vendor group to be used.
         */
        fun addVendorGroup(group: VendorGroup) {
            entries.add(VendorGroupEntry(group))
        }

        /**
         * Build an instance of [ConsentDefinition] according to the components present in the builder.
         */
        fun build(vendorConfig: VendorConfig) =
            entries.fold(ConsentDefinition()) { definition, entry -> entry.updatedDefinition(definition, vendorConfig) }

        /**
         * Each entry returns a new definition built with copy. The definition it receives is not
         * modified.
         */
        interface Entry {
            fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition
        }

        class CustomVendorEntry(val vendor: CustomVendor,
                                val onUpdate: (Boolean) -> Unit) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // Unlike purposes and vendors, a custom vendor always gets a tracker, keyed by its
                // id value. Its purposes join the definition without a vendor list check, so later
                // vendor groups can match on them.
                return definition.copy(
                    purposes = definition.purposes union vendor.purposes,
                    callbacks = definition.callbacks + { consent: CustomerConsent ->
                        onUpdate(consent.isEnabled(vendor.id))
                    },
                    customVendors = definition.customVendors + vendor,
                    trackers = definition.trackers + (vendor.id.value to { consent: CustomerConsent ->
                        consent.isEnabled(vendor.id)
                    })
                )
            }
        }

        class PurposeEntry(val purposeId: Purpose.Id,
                           val trackingName: String?,
                           val onUpdate: (Boolean) -> Unit) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // A purpose missing from the vendor list is skipped entirely, so its onUpdate
                // callback and tracker are never registered either.
                return vendorConfig.gvl.purposes[purposeId]?.let { purpose ->
                    definition.copy(
                        purposes = definition.purposes + purposeId,
                        callbacks = definition.callbacks + { consent: CustomerConsent ->
                            onUpdate(consent.isEnabled(purposeId))
                        },
                        stacks = definition.stacks + PurposeStack(purpose),
                        trackers = trackingName?.let {
                            // Tracker keys share one map, so a later entry with the same key
                            // replaces the earlier tracker. Tracking names, custom vendor ids and
                            // stack ids can all collide.
                            definition.trackers + (trackingName to { consent: CustomerConsent ->
                                consent.isEnabled(purposeId)
                            })
                        } ?: definition.trackers
                    )
                } ?: definition
            }
        }

        class PurposeStackEntry(val stack: PurposeStack) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // Once any stack is added, non-standard texts stay switched on for the whole
                // definition. Stack entries register no callback, only a tracker.
                return definition.copy(
                    purposes = definition.purposes union stack.purposes,
                    stacks = definition.stacks + stack,
                    trackers = definition.trackers + (stack.id.value to { consent: CustomerConsent ->
                        consent.isEnabled(stack)
                    }),
                    useNonStandardTexts = true
                )
            }
        }

        class SpecialPurposeEntry(val purposeId: SpecialPurpose.Id) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // Special purposes are not checked against the vendor list.
                return definition.copy(specialPurposes = definition.specialPurposes + purposeId)
            }
        }

        class VendorEntry(val vendor: Vendor.Id,
                          val trackingName: String?,
                          val onUpdate: (Boolean) -> Unit) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // Vendors are added without a vendor list check. A tracker is only added when a
                // tracking name is given, but the callback is always registered.
                return definition.copy(
                    vendors = definition.vendors + vendor,
                    callbacks = definition.callbacks + { consent: CustomerConsent ->
                        onUpdate(consent.isEnabled(vendor))
                    },
                    trackers = trackingName?.let {
                        definition.trackers + (trackingName to { consent: CustomerConsent ->
                            consent.isEnabled(vendor)
                        })
                    } ?: definition.trackers
                )
            }
        }

        class VendorGroupEntry(val group: VendorGroup) : Entry {
            override fun updatedDefinition(definition: ConsentDefinition, vendorConfig: VendorConfig): ConsentDefinition {
                // An unknown group leaves the definition unchanged. A group vendor is kept only if
                // the vendor list has it with non-null purposes that overlap the definition's
                // purposes. For example, with purposes {1, 3}, a vendor using {2, 3} is kept and
                // one using {2} is dropped.
                return vendorConfig.vendorGroups[group]?.let { groupVendors ->
                    definition.copy(
                        // only vendors sharing at least one purpose with the definition are added
                        vendors = definition.vendors union groupVendors.filter {
                            vendorConfig.gvl.vendors[it]?.let { vendor ->
                                vendor.purposes?.let { purposes ->
                                    purposes intersect definition.purposes
                                }
                            }?.isNotEmpty() ?: false
                        }
                    )
                } ?: definition
            }
        }
    }
}
