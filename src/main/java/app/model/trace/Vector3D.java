/*
 * Plain holder of three coordinates plus flags, a validity flag, a kind and an index.
 */
package app.model.trace;

public class Vector3D {
    public double x, y, z;

    public int flags;

    public boolean valid;

    public int kind;

    public int index;
}
