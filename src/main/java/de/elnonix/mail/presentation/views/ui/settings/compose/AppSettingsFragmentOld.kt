package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.fragment.app.Fragment

/**
 * Declares no members of its own, so all behaviour comes from Fragment.
 */
class AppSettingsFragmentOld : Fragment()
