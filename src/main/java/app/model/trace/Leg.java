/*
 * Plain holder of a time range, a mode and an index range.
 */
package app.model.trace;

public class Leg {
    public int startTime;

    public int endTime;

    public int mode;

    public int fromIndex;

    public int toIndex;
}
