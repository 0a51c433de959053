/*
 * Keeps a list of wrapped cell records and drops the ones whose timestamp lies too far from the
 * current elapsed-realtime clock. removeExpired reads the clock and the configured expiry window
 * once, then checks each entry with isExpired; stop only logs.
 */
package cell;

import android.os.SystemClock;

import com.huawei.location.crowdsourcing.Config;
import com.huawei.location.crowdsourcing.common.util.CollectionUtil;

import app.cell.CellWrapper;

import log.Logger;

import collector.Collector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The type Cell collector.
 */
public final class CellCollector implements Collector {

    private static final String TAG = "CellCollector";

    public List<CellWrapper> cells = new LinkedList<>();
    public long lastTime;

    public static boolean isExpired(long nowNs, long expiredNs, CellWrapper cellWrapper) {
        // The absolute value makes drift in either direction count: a summed timestamp of 5000
        // with now at 8000 gives 3000, which is expired only if the window is below 3000 ns.
        long timeDiff = Math.abs(cellWrapper.cellInfo.getTimeStamp() + cellWrapper.timestamp - nowNs);
        if (timeDiff > expiredNs) {
            Logger.d(TAG, "remove expired(ns). timeDiff:" + timeDiff);
            return true;
        }
        return false;
    }

    /**
     * Remove expired.
     *
     * @param cells the cell list
     */
    public static void removeExpired(List<CellWrapper> cells) {
        CollectionUtil.Filter<CellWrapper> filter;
        // Read once so every entry is measured against the same instant.
        long now = SystemClock.elapsedRealtimeNanos();
        long expire = Config.Holder.INSTANCE.expiredTimeNs;
        filter = cellWrapper -> isExpired(now, expire, cellWrapper);
        Iterator<CellWrapper> iterator = cells.iterator();
        while (iterator.hasNext()) {
            CellWrapper item = iterator.next();
            if (filter.matches(item)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list during traversal would cause.
                iterator.remove();
            }
        }
    }

    @Override
    public void stop() {
        Logger.w(TAG, "Stop");
    }
}
