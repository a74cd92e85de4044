/*
 * Sets ButterKnife's static DebouncingOnClickListener.enabled back to true, undoing a click whose
 * re-enable message never ran; the private constructor leaves the static reset as the only use.
 */
package butterknife.internal;

/**
 * ButterKnife turns its click handlers back on through a message on the main looper. A test that
 * ends right after a click leaves that message unrun, and the static flag off for every later
 * test in the JVM; a new process starts with it on.
 */
public final class ClickDebounce {

    private ClickDebounce() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
