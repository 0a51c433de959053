/*
 * Supplies one lazily created Clock whose currentTimeMillis returns the wall-clock time from
 * System.currentTimeMillis.
 */
package app.clock;

/**
 * This implementation delegates to {@link System#currentTimeMillis}.
 */
public class SystemTimeSource implements Clock {

    private static SystemTimeSource instance = null;

    private SystemTimeSource() {
    }

    /**
     * The instance is built on the first call and reused on every later call.
     */
    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
