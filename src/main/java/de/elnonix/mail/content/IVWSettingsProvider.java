/*
 * Reads and writes two boolean settings: IVW opt-out and survey opt-in.
 */
package de.elnonix.mail.content;

public interface IVWSettingsProvider {
    void setIvwOptOutState(boolean optOut);

    void setIvwSurveyOptInState(boolean shareIVWData);

    boolean getIvwOptOutState();

    boolean getIvwSurveyOptInState();
}
