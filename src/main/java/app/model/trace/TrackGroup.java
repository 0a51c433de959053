/*
 * Holds a count, a level, a closed flag, an index range and a list of Track objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class TrackGroup {
    public int count;

    public int level;

    public boolean closed;

    public int startIndex;

    public int endIndex;

    public List<Track> tracks = new ArrayList<>();
}
