/*
 * Stores, removes and checks the PIN code that locks the app.
 */
package de.elnonix.pinlock;

public interface CodeProvider {

    boolean hasCode();

    void removeCode();

    void setCode(String pinCode);

    boolean validateCode(String pinCode);
}
