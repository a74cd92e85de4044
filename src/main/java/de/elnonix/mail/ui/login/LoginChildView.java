/*
 * Maps the login screen's display states to view ids: the error, empty and regular states all show
 * the login form child, and the progress state shows the progress child.
 */
package de.elnonix.mail.ui.login;

import de.elnonix.mail.R;
import de.elnonix.mail.ui.common.ChildView;

public class LoginChildView implements ChildView {
    @Override
    public int errorChildResId() {
        return R.id.login_layout_child;
    }

    @Override
    public int emptyChildResId() {
        return regularChildResId();
    }

    @Override
    public int regularChildResId() {
        return R.id.login_layout_child;
    }

    @Override
    public int progressChildResId() {
        return R.id.login_progress_child;
    }
}
