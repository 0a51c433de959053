// Stand-in for Huawei HMS Location Kit's update request (com.huawei.hms:location, not served by any
// registry here): each request carries its own transaction id.
package com.huawei.hms.support.api.entity.location.updates;

import java.util.UUID;

public class RequestLocationUpdatesRequest {
    private final String tid = UUID.randomUUID().toString();

    public String getTid() {
        return tid;
    }
}
