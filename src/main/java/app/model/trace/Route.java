/*
 * Holds a route id, a point count, a closed flag, a version and a list of Leg objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class Route {
    public int routeId;

    public int pointCount;

    public boolean closed;

    public int version;

    public List<Leg> legs = new ArrayList<>();
}
