/*
 * Defines the Folder enum, which names four folder kinds: trash, spam, default and selected.
 */
package de.elnonix.mail.app;

public class Consts {

    public enum Folder {
        TRASH, SPAM, DEFAULT, SELECTED
    }
    
}
