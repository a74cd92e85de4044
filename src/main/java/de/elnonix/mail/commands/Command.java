/*
 * Action with a start step, execute, and a release step, dispose.
 */
package de.elnonix.mail.commands;

public interface Command {

    void dispose();

    void execute();
}
