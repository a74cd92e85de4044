/*
 * Brand colours that both preview palettes in the theme file reuse.
 */
package de.elnonix.consent.ui.theme

import androidx.compose.ui.graphics.Color

val primary = Color(0xFF21314D)
val secondary = Color(0xFF6FCF69)
val errorRed = Color(0xFFDE002D)
