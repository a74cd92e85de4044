/*
 * Pairs a display label with a Host in two public final fields.
 */
package de.elnonix.mail.content;

public class LabelAndHost {
    public final String label;
    public final Host host;

    public LabelAndHost(final String label, final Host host) {
        this.label = label;
        this.host = host;
    }
}
