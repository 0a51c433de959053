/*
 * Holds an id range, a closed flag, a count and a list of Event objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class EventGroup {
    public int startId, endId;

    public boolean closed;

    public int count;

    public List<Event> events = new ArrayList<>();
}
