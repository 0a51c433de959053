/*
 * Plain holder of three integer coordinates.
 */
package app.model.trace;

public class Vertex {
    public int x, y, z;
}
