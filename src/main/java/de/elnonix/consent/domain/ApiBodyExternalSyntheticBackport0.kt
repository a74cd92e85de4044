package de.elnonix.consent.domain
