/*
 * Plain holder of two integer coordinates.
 */
package app.model.trace;

public class Stop {
    public int x, y;
}
