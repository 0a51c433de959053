/*
 * Holds an id range, a closed flag, a level, a count and a list of Zone objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class ZoneGroup {
    public int startId, endId;

    public boolean closed;

    public int level;

    public int count;

    public List<Zone> zones = new ArrayList<>();
}
