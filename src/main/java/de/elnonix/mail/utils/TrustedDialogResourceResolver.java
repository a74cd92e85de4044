/*
 * Picks the icon and logo URLs of a trusted dialog that match the display density, which is read
 * once at construction; when the dialog has no image for that density, an empty string is
 * returned.
 */
package de.elnonix.mail.utils;

import android.content.Context;

import de.elnonix.mail.valueobjects.TrustedDialog;

/**
 * Resolve image resources depending on screen resolution
 */
public class TrustedDialogResourceResolver {

    private final int densityDpi;

    public TrustedDialogResourceResolver(final Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public String resolveIconUrlForTrustedDialog(final TrustedDialog dialog) {
        if (dialog.iconForList.hasImageForDensity(densityDpi)) {
            return dialog.iconForList.selectByDensity(densityDpi);
        }

        // An empty string, not null, means no image matches this density.
        return "";
    }

    public String resolveLogoUrlForTrustedDialog(final TrustedDialog dialog) {
        if (dialog.logoForList.hasImageForDensity(densityDpi)) {
            return dialog.logoForList.selectByDensity(densityDpi);
        }

        return "";
    }

}
