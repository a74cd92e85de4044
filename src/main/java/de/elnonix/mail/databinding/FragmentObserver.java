/*
 * Observes attachment results through RxJava, is tied to a fragment between registerFragment and
 * unregisterFragment, and reports whether permissions are held.
 */
package de.elnonix.mail.databinding;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.commands.AttachmentResult;

import io.reactivex.Observer;

public interface FragmentObserver<T> extends Observer<AttachmentResult> {
    void registerFragment(Fragment fragment);

    void unregisterFragment();

    boolean hasPermissions();
}
