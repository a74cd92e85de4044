/*
 * Binds the toolbar of EditEmailAccountsActivity to its toolBar field and clears it again. The
 * constructor looks the view up by id in source. unbind nulls both the field and the target, so
 * the activity stops holding the view.
 */
package de.elnonix.mail.ui.editemailaccount;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.elnonix.mail.R;

public class EditEmailAccountsActivity_ViewBinding implements Unbinder {

    private EditEmailAccountsActivity target;

    public EditEmailAccountsActivity_ViewBinding(EditEmailAccountsActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming field 'toolBar' when source has no view with this
        // id.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        EditEmailAccountsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
    }

}
