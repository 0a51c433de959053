/*
 * Holds a layer id and a list named layers that contains Sample objects.
 */
package app.model.trace;

import java.util.ArrayList;
import java.util.List;

public class LayerGroup {
    public int layerId;

    public List<Sample> layers = new ArrayList<>();
}
