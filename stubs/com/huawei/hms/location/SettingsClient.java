// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, not served by any registry here):
// the settings check asks the system whether location is on; if not, the failure resolves to the
// system's location settings.
package com.huawei.hms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<Void> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isLocationEnabled()) return Task.success(null);
        return Task.failure(new ResolvableApiException(6, "location off", new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
