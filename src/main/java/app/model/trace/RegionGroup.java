/*
 * Holds a region count, a region id and a list of Region objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class RegionGroup {
    public int regionCount;

    public int regionId;

    public List<Region> regions = new ArrayList<>();
}
