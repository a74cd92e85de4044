package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.fragment.app.D_2

/**
 * Declares no members of its own, so all behaviour comes from D_2.
 */
class AppSettingsFragmentOld : D_2()
