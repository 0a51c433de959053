// Stand-in for the HMS location crowdsourcing collection helpers (not served by any registry here).
package com.huawei.location.crowdsourcing.common.util;

public class CollectionUtil {
    public interface Filter<T> {
        boolean matches(T item);
    }
}
