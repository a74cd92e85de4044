package de.infonline.lib.iomb;

/**
 * Stand-in for the INFOnline IOMB library's view event (the library is not served by any registry
 * here): what happened to which screen.
 */
public class IOLViewEvent {

    public enum IOLViewEventType {
        Appeared
    }

    final IOLViewEventType type;
    final String category;

    public IOLViewEvent(IOLViewEventType type, String category) {
        this.type = type;
        this.category = category;
    }

    @Override
    public String toString() {
        return type + " " + category;
    }
}
