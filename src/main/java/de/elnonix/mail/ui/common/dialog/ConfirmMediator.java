/*
 * Contract with two calls: launch, which takes a value of type T, and dismiss.
 */
package de.elnonix.mail.ui.common.dialog;

public interface ConfirmMediator<T> {
    void launch(T data);
    void dismiss();
}
