// Stand-in for HMS Core's server settings (not served by any registry here): this host has no HMS
// Core, so there is no HMS app id.
package com.huawei.hms.config;

public class Server {
    public static String getHmsAppId() {
        return "";
    }
}
