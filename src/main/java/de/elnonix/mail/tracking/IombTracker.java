/*
 * Creates one IOMB measurement from a base URL and app identifier at construction, then logs each
 * screen view as an Appeared view event carrying the title.
 */
package de.elnonix.mail.tracking;

import de.infonline.lib.iomb.IOLViewEvent;
import de.infonline.lib.iomb.IOMB;
import de.infonline.lib.iomb.measurements.Measurement;
import de.infonline.lib.iomb.measurements.iomb.IOMBSetup;

public class IombTracker {

    private final Measurement measurement;

    public IombTracker(final String baseUrl, final String appIdentifier) {
        measurement = IOMB.createBlocking(new IOMBSetup(baseUrl, appIdentifier, null, null));
    }

    public void trackScreenView(final String title) {
        measurement.logEvent(new IOLViewEvent(IOLViewEvent.IOLViewEventType.Appeared, title));
    }
}
