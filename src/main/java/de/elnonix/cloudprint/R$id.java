/*
 * Integer view ids for the print flipper and web view, looked up with findViewById.
 */
package de.elnonix.cloudprint;

public final class R$id {
    private R$id() {
    }

    public static final int fn_print_viewflipper = 2131296513;
    public static final int fn_print_webview = 2131296514;
}
