/*
 * Plain holder of a timestamp, scale, offset and validity flag.
 */
package app.model.trace;

public class Calibration {
    public long timestamp;

    public double scale;

    public double offset;

    public boolean valid;
}
