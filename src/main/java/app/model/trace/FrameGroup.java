/*
 * Holds a frame index and a list of Frame objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class FrameGroup {
    public int frameIndex;

    public List<Frame> frames = new ArrayList<>();
}
