/*
 * Holds a count and a list of Observation objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class ObservationGroup {
    public int count;

    public List<Observation> observations = new ArrayList<>();
}
