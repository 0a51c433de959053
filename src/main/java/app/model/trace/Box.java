/*
 * Plain mutable holder of bounds, grid dimensions, a kind and a visibility flag.
 */
package app.model.trace;

public class Box {
    public boolean visible;

    public double minX, minY, minZ;

    public double maxX;

    public int rows, cols, depth;

    public int kind;
}
