/*
 * Parses a string of key=value pairs joined by & into a key-sorted map and writes it back in the
 * same format, so a round trip reorders pairs by key.
 */
package app.util;

import com.huawei.secure.android.common.util.SafeString;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class UrlParams {

    /**
     * 参数分隔符
     */
    public static final String PARAM_SEPARATOR = "&"; //$NON-NLS-1$

    /**
     * key value分隔符
     */
    public static final String KEY_VALUE_SEPARATOR = "="; //$NON-NLS-1$

    public static final int INITIAL_CAPACITY = 128;

    /**
     * A repeated key keeps its last value.
     */
    public SortedMap<String, String> params = new TreeMap<String, String>();

    public UrlParams(final String urlString) {
        if (urlString == null || urlString.length() <= 0) {
            return;
        }
        // Empty pieces from consecutive separators hold no = and are skipped below.
        String[] strKeyValues = urlString.split(PARAM_SEPARATOR);
        for (String item : strKeyValues) {
            // Only the first = splits, so "a=b=c" gives key a and value b=c, and "=x" gives an
            // empty key.
            int index = item.indexOf(KEY_VALUE_SEPARATOR);
            if (index == -1) {
                continue;
            }
            params.put(
                    SafeString.substring(
                            item,
                            0,
                            index
                    ),
                    SafeString.substring(
                            item,
                            index + 1
                    )
            );
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(INITIAL_CAPACITY);
        Set<String> cSet = params.keySet();
        for (Iterator<String> it = cSet.iterator(); it.hasNext(); ) {
            // The separator goes before every pair but the first, e.g. {a=1, b=2} becomes a=1&b=2.
            if (sb.length() > 0) {
                sb.append(PARAM_SEPARATOR);
            }
            String element = it.next();
            String value = params.get(element);
            sb.append(element).append(KEY_VALUE_SEPARATOR).append(value);
        }
        return sb.toString();
    }

}
