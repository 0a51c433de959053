/*
 * Holds a count and a list of Vertex objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class VertexGroup {
    public int count;

    public List<Vertex> vertices = new ArrayList<>();
}
