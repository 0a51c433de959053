/*
 * Plain holder pairing a location request with its PendingIntent.
 */
package location.callback;

import android.app.PendingIntent;

import locationrequest.LocationRequestInfo;

public class LocationRequestHolder {
    public PendingIntent pendingIntent;
    public LocationRequestInfo request;
}
