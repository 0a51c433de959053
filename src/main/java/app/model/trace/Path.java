/*
 * Holds a path id, a sequence, a segment count, a closed flag and an ordered list of PathPoint
 * objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class Path {
    public int pathId;

    public int sequence;

    public int segmentCount;

    public boolean closed;

    public List<PathPoint> points = new ArrayList<>();
}
