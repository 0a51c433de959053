// Stand-in for the HMS location crowdsourcing settings (not served by any registry here): how long
// a collected cell stays fresh.
package com.huawei.location.crowdsourcing;

import java.util.concurrent.TimeUnit;

public class Config {
    public long expiredTimeNs = TimeUnit.MINUTES.toNanos(1);

    public static class Holder {
        public static final Config INSTANCE = new Config();
    }
}
