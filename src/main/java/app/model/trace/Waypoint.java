/*
 * Plain holder of sequence, type, status, latitude, longitude, altitude and an index.
 */
package app.model.trace;

public class Waypoint {
    public int sequence;

    public int type;

    public int status;

    public double lat, lon, alt;

    public int index;
}
