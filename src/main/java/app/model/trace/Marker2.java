/*
 * Plain holder of a marker id and its position.
 */
package app.model.trace;

public class Marker2 {
    public int markerId;

    public int position;
}
