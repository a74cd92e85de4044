package de.infonline.lib.iomb.measurements;

import de.infonline.lib.iomb.IOLViewEvent;

/**
 * Stand-in for the INFOnline IOMB library's measurement (the library is not served by any registry
 * here): the target of the logged events.
 */
public interface Measurement {

    void logEvent(IOLViewEvent event);
}
