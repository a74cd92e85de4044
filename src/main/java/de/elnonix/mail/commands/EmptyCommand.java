/*
 * Command whose execute and dispose both do nothing, for use wherever a Command is required but no
 * action applies.
 */
package de.elnonix.mail.commands;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmptyCommand implements Command {

    private static final Logger LOG = LoggerFactory.getLogger(EmptyCommand.class.getSimpleName());

    @Override
    public void dispose() {

    }

    @Override
    public void execute() {

    }
}
