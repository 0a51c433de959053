// Stand-in for Huawei wisesecurity KFS's GRS client (not served by any registry here): GRS routes a
// service to its URL from routes that HMS Core and the GRS servers hold; this host has neither, so
// no service has a route.
package grs;

import android.content.Context;

import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.wisesecurity.kfs.exception.KfsException;

public class GrsClient {
    public static final int NO_ROUTE = -1;

    public static void grsAsyncGetUrl(Context context, String countryCode, String serviceName, String appOrUid,
                                      String targetPath, IQueryUrlCallBack callBack) {
        callBack.onCallBackFail(NO_ROUTE);
    }

    public static String grsSyncGetUrl(Context context, String countryCode, String serviceName, String appOrUid,
                                       String targetPath) throws KfsException {
        throw new KfsException("no GRS route for " + serviceName);
    }
}
