/*
 * Serializable name and value pair; MailAuthorization reads these to choose its auth token.
 */
package de.elnonix.mail.client.models;

import java.io.ObjectStreamClass;
import java.io.Serializable;

@SuppressWarnings("unused")
public class Cookie implements Serializable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(Cookie.class).getSerialVersionUID();

    public String name;
    public String value;
}
