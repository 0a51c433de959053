package location.callback;

import android.location.Location;
import android.os.Bundle;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import locationdata.LocationInfo;
import log.Logger;
import report.LocationReport;

/**
 * The callback of one location request: it hands each new location of a result to its listener.
 */
public abstract class BaseLocationCallback implements AvailabilityListener {
    public LocationReport.Builder locationReport;
    public LocationUpdateListener listener;
    public RequestLocationUpdatesRequest request;
    public long lastLocationTime;

    public abstract void callAvailability(boolean availability, boolean onAvailability);

    public abstract void handlerLocation(Bundle bundle);

    @Override
    public void onAvailabilityChanged(boolean change) {
        Logger.i("BaseLocationCallback", "location availability: " + change);
    }

    /**
     * True when the result holds no location, so there is nothing to hand on.
     */
    public boolean checkLocationResult(HwLocationResult result) {
        return result == null || result.getLocation() == null;
    }

    /**
     * Only a location newer than the last one handed on is reported.
     */
    public boolean shouldReportLocation(Location location) {
        return location.getTime() > lastLocationTime;
    }

    public void callJson(HwLocationResult result) {
        lastLocationTime = result.getLocation().getTime();
        listener.onLocationChanged(new LocationInfo(result.getLocation()));
    }
}
