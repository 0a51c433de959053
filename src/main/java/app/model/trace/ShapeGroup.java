/*
 * Holds an id and a list of Shape objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup {
    public int id;

    public List<Shape> shapes = new ArrayList<>();
}
