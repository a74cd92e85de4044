/*
 * Decides trusted-dialog banner visibility for a read mail from the dialog's icon and logo and the
 * screen density. Nothing is shown in the sent folder. The whole layout is shown only when both
 * images exist for the density.
 */
package de.elnonix.mail.viewmodel.impl;

import de.elnonix.mail.valueobjects.TrustedDialog;
import de.elnonix.mail.viewmodel.TrustedDialogViewModel;

public class ReadFragmentTrustedDialogViewModel implements TrustedDialogViewModel {
    private final int densityDpi;
    private final boolean isSentFolder;
    private final TrustedDialog trustedDialog;

    public ReadFragmentTrustedDialogViewModel(TrustedDialog trustedDialog, boolean isSentFolder, int densityDpi) {
        this.trustedDialog = trustedDialog;
        this.isSentFolder = isSentFolder;
        this.densityDpi = densityDpi;
    }

    @Override
    public boolean isLayoutVisible() {
        return !isSentFolder && isIconVisible() && isLogoVisible();
    }

    @Override
    public boolean isIconVisible() {
        // A missing icon, or one with no image for this density, is hidden.
        return !isSentFolder && trustedDialog.iconForMail != null && trustedDialog.iconForMail.hasImageForDensity(densityDpi);
    }

    @Override
    public boolean isLogoVisible() {
        return !isSentFolder && trustedDialog.logoForMail != null && trustedDialog.logoForMail.hasImageForDensity(densityDpi);
    }

    @Override
    public String getIconUrl() {
        // Picks the URL that matches the screen density from the icon's variants.
        return trustedDialog.iconForMail.selectByDensity(densityDpi);
    }

    @Override
    public String getLogoUrl() {
        return trustedDialog.logoForMail.selectByDensity(densityDpi);
    }
}
