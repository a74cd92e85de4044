/*
 * Layout resource ids for the two print screens, passed to setContentView.
 */
package de.elnonix.cloudprint;

public final class R$layout {
    private R$layout() {
    }

    public static final int print_view = 2131493072;
    public static final int print_view_pre_kitkat = 2131493073;
}
