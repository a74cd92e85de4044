/*
 * Tells the app's own components that a mail's hash id changed. It sends a broadcast limited to
 * this package that carries the old Mail parcel and its old hash id.
 */
package de.elnonix.mail.content.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.elnonix.mail.content.entities.Mail;

public class HashIdChangedBroadcast {

    private final Context context;

    public HashIdChangedBroadcast(Context context) {
        this.context = context;
    }

    private void notify(Bundle changedIds) {
        Intent intent = new Intent();
        intent.setAction("de.elnonix.mail.action.NEW_HASH_ID");
        // setPackage restricts delivery to receivers inside this app's package.
        intent.setPackage(context.getPackageName());
        intent.putExtras(changedIds);
        context.sendBroadcast(intent);
    }

    public void notifyActivityOfEntityChanges(Mail oldEntity, String oldHashId) {
        Bundle extras = new Bundle();
        // Receivers must read the entity and old id back under these same two extra keys.
        extras.putParcelable("de.elnonix.mail.extras.PARCEL_MAIL", oldEntity);
        extras.putString("de.elnonix.mail.extras.EMAIL_OLD_HASH_ID", oldHashId);
        notify(extras);
    }
}
