package de.elnonix.mail.content;

public class MailApiHost extends Host {

    /**
     * @param protocol protocol, e.g. https
     * @param host     host, e.g. localhost:8000
     * @param version  apiVersion, e.g. 1
     */
    public MailApiHost(String protocol, String host, String version) {
        super(protocol + "://" + host, version);
    }
}
