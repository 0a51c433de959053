/*
 * Location callback for indoor positioning requests. The constructor records the request, its
 * listener and a report builder tagged with the request's transaction id. Availability changes are
 * passed on as false unless both flags are true. Each location bundle is read as an
 * HwLocationResult, checked, filtered by shouldReportLocation and then forwarded through callJson.
 */
package location.callback;

import android.os.Bundle;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.secure.android.common.intent.SafeBundle;

import report.LocationReport;

/**
 * 室内定位回调
 */
public class IndoorLocationCallback extends BaseLocationCallback {
    public static final String TAG = "IndoorLocationCallback";

    public IndoorLocationCallback(RequestLocationUpdatesRequest request,
                                  LocationUpdateListener manager) {
        this.locationReport = new LocationReport.Builder().setApiName("Location_locationCallbackEx")
                .setTransactionId(request.getTid());
        listener = manager;
        this.request = request;
    }

    @Override
    public void callAvailability(boolean availability, boolean onAvailability) {
        // Only the case where both flags are true is dropped; any other combination reports
        // unavailability.
        if (availability && onAvailability) {
            return;
        }
        onAvailabilityChanged(false);

    }

    @Override
    public void handlerLocation(Bundle bundle) {

        HwLocationResult result = (HwLocationResult) new SafeBundle(bundle).getParcelable("hwLocationResult");
        // A true result from checkLocationResult ends handling, so that bundle is neither filtered
        // nor forwarded.
        if (checkLocationResult(result)) {
            return;
        }
        if (shouldReportLocation(result.getLocation())) {
            callJson(result);
        }
    }
}
