/*
 * Holds an enabled flag, a count and a list of Marker2 objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class MarkerGroup {
    public boolean enabled;

    public int count;

    public List<Marker2> markers = new ArrayList<>();
}
