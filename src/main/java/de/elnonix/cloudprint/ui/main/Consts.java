/*
 * Extra keys for the result intent that both print activities return; each key is the class name
 * plus a suffix, for example "Consts_has_error".
 */
package de.elnonix.cloudprint.ui.main;

public class Consts {
    public static String HAS_ERROR = Consts.class.getSimpleName() + "_has_error";
    public static String ERROR = Consts.class.getSimpleName() + "_error";
    public static String PRINT_JOB = Consts.class.getSimpleName() + "_print_job";
}
