package de.infonline.lib;

/**
 * Stand-in for the INFOnline measurement library's view event (the library is not served by any
 * registry here): what happened to which screen.
 */
public class IOLViewEvent {

    public enum IOLViewEventType {
        Appeared
    }

    final IOLViewEventType type;
    final String category;
    final String comment;

    public IOLViewEvent(IOLViewEventType type, String category, String comment) {
        this.type = type;
        this.category = category;
        this.comment = comment;
    }

    @Override
    public String toString() {
        return type + " " + category + (comment == null || comment.isEmpty() ? "" : " (" + comment + ")");
    }
}
