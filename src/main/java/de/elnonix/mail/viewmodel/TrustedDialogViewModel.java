/*
 * Exposes trusted-dialog banner, icon and logo visibility, plus the icon and logo URLs.
 */
package de.elnonix.mail.viewmodel;

public interface TrustedDialogViewModel {
    boolean isLayoutVisible();

    boolean isIconVisible();

    boolean isLogoVisible();

    String getIconUrl();

    String getLogoUrl();
}
