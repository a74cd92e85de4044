/*
 * Dagger module with one unscoped binding: a Leaf whose log method maps an Android Log priority to
 * the matching slf4j Logger call. The throwable is always passed along, whatever the level.
 */
package de.elnonix.mail.dagger.module;

import android.util.Log;

import dagger.Provides;

import de.elnonix.twig.Leaf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides the leaf that MailApplication attaches to Twig. It hands every Twig message to the
 * app's slf4j logging, at the level of the message's priority.
 */
@dagger.Module
public class LoggingModule {

    @Provides
    public Leaf providesLeaf() {
        // All Twig output goes to the single slf4j logger named twig. It is fetched once per
        // providesLeaf call and captured by the returned Leaf.
        final Logger logger = LoggerFactory.getLogger("twig");
        return new Leaf() {
            @Override
            public void log(int priority, String message, Throwable throwable) {
                switch (priority) {
                    case Log.VERBOSE:
                        logger.trace(message, throwable);
                        break;
                    case Log.DEBUG:
                        logger.debug(message, throwable);
                        break;
                    case Log.INFO:
                        logger.info(message, throwable);
                        break;
                    case Log.WARN:
                        logger.warn(message, throwable);
                        break;
                    // ERROR, ASSERT and any unknown priority all land here and are logged as
                    // errors. For example, Log.ASSERT goes to logger.error.
                    default:
                        logger.error(message, throwable);
                        break;
                }
            }
        };
    }
}
