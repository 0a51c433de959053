/*
 * Pairs a non-null CellInfo with a caller-supplied timestamp in final public fields; loading the
 * class logs the offset between two nanosecond clocks.
 */
package app.cell;

import android.os.SystemClock;
import android.telephony.CellInfo;

import androidx.annotation.NonNull;

import log.Logger;

/**
 * A wrapper for {@link CellInfo}.
 */
public class CellWrapper {
    public final long timestamp;
    public final CellInfo cellInfo;
    public static boolean loggingEnabled;

    static {
        // The gap between elapsed realtime and System.nanoTime, logged once for diagnostics only.
        long nanoTimeDelay = SystemClock.elapsedRealtimeNanos() - System.nanoTime();
        Logger.i("CellWrapper", "nano time delay:" + nanoTimeDelay);
        loggingEnabled = true;
    }

    public CellWrapper(@NonNull CellInfo cellInfo, long timestamp) {
        this.cellInfo = cellInfo;
        this.timestamp = timestamp;
    }

}
