/*
 * Holds a count and a list of Stop objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class StopGroup {
    public int count;

    public List<Stop> stops = new ArrayList<>();
}
