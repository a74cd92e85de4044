/*
 * Serializable set of lock screen colors, each given as a light value and a dark value.
 */
package de.elnonix.lockscreen.compose.theme

import graphics.ColorValue

import serialization.Serializable2

import themecolors.DefaultLockScreenColors

@Serializable2
data class LockScreenColors(
    val background: ColorValue = DefaultLockScreenColors.background,
    val backgroundDark: ColorValue = background,
    val topBarBackground: ColorValue = DefaultLockScreenColors.topBarBackground,
    val topBarBackgroundDark: ColorValue = topBarBackground,
    val topBarContent: ColorValue = DefaultLockScreenColors.topBarContent,
    val topBarContentDark: ColorValue = topBarContent,
    val navigationIcon: ColorValue = DefaultLockScreenColors.navigationIcon,
    val navigationIconDark: ColorValue = navigationIcon,
    val keyPad: ColorValue = DefaultLockScreenColors.keyPad,
    val keyPadDark: ColorValue = keyPad,
    val dotActive: ColorValue = DefaultLockScreenColors.dotActive,
    val dotActiveDark: ColorValue = dotActive,
    val dotInactive: ColorValue = DefaultLockScreenColors.dotInactive,
    val dotInactiveDark: ColorValue = dotInactive
) {
    companion object
}
