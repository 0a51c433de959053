/*
 * Plain holder of integer coordinates, a time and flags.
 */
package app.model.trace;

public class PathPoint {
    public int x, y, z;

    public int t;

    public int flags;
}
