/*
 * Binds the toolbar field of SentMailActivity from the given view and clears it on unbind. The
 * constructor fails at once when the view is missing or has another type, and a second unbind
 * throws.
 */
package de.elnonix.mail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SentMailActivity_ViewBinding implements Unbinder {

    private SentMailActivity target;

    public SentMailActivity_ViewBinding(SentMailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SentMailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }

}
