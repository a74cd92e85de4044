/*
 * Passes the given host string unchanged to the Host constructor.
 */
package de.elnonix.mail.content;

public class StringHost extends Host {

    public StringHost(String host) {
        super(host);
    }

}
