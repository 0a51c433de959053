/*
 * Holds a count and a list named paths that contains Waypoint objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {
    public int count;
    public List<Waypoint> paths = new ArrayList<>();
}
