/*
 * Listener told when a location request succeeds and when the location changes.
 */
package location.callback;

import locationdata.LocationInfo;

public interface LocationUpdateListener {
    void onRequestSuccess();

    void onLocationChanged(LocationInfo location);
}
