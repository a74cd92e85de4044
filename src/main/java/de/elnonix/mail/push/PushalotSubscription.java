/*
 * Holds one server-side subscription as Gson fills it: an identifier naming its kind, and a
 * parameter value.
 */
package de.elnonix.mail.push;

public class PushalotSubscription {

    private String identifier;
    private String parameter;

    public String getIdentifier() {
        return identifier;
    }

    public String getParameter() {
        return parameter;
    }

}
