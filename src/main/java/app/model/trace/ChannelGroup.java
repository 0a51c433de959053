/*
 * Holds an enabled flag, a level, a count and a list of Channel objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class ChannelGroup {
    public boolean enabled;

    public int level;

    public int count;

    public List<Channel> channels = new ArrayList<>();
}
