// Stands in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk): headers sent with an object.
package com.alibaba.sdk.android.oss.model;

import java.util.HashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, Object> metadata = new HashMap<>();

    public void setHeader(String key, Object value) {
        metadata.put(key, value);
    }

    public Map<String, Object> getRawMetadata() {
        return metadata;
    }
}
