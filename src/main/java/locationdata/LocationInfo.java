package locationdata;

import android.location.Location;

/**
 * One location handed to a LocationUpdateListener.
 */
public class LocationInfo {
    public final Location location;

    public LocationInfo(Location location) {
        this.location = location;
    }
}
