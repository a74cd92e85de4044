/*
 * Maps an int error code to display text, and reports whether a code has its own text.
 */
package de.elnonix.mail.ui.common.errors;

interface ErrorTextMapper {
    String getTextForError(int errorCode);

    boolean isTextDefined(int errorCode);
}
