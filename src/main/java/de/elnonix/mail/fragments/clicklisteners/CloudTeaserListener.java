package de.elnonix.mail.fragments.clicklisteners;

/**
 * Listener for cloud teaser interactions.
 */
public interface CloudTeaserListener {

    /**
     * Called when the user clicked on the cloud teaser.
     */
    void onCloudTeaserClicked();

    /**
     * Called when the user swiped away the cloud teaser.
     */
    void onCloudTeaserSwiped();
}
