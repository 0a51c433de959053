/*
 * Holds a level, a count and a list of Series objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class SeriesGroup {
    public int level;

    public int count;

    public List<Series> series = new ArrayList<>();
}
