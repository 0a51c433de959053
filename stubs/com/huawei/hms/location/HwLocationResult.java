// Stand-in for Huawei HMS Location Kit's extended result (com.huawei.hms:location, not served by
// any registry here): the location of one update, carried in a Bundle within this process.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class HwLocationResult implements Parcelable {
    private final Location location;

    public HwLocationResult(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
    }
}
