/*
 * Static helpers that test collections for emptiness and convert between arrays and lists, where
 * null or empty input gives an empty result, never null.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    /**
     * Unlike Map.getOrDefault, a missing key or a key mapped to null gets the default stored in
     * the map, so later lookups find it; e.g. an empty map, key "a" and default 5 return 5 and
     * leave {a=5}.
     */
    public static <T, K> T getOrDefault(Map<K, T> cMap, K cKey, T cDefaultValue) {
        T tolkien = cMap.get(cKey);
        if (tolkien == null) {
            tolkien = cDefaultValue;
            cMap.put(cKey, tolkien);
        }
        return tolkien;
    }


    public static boolean isEmpty(Collection<?> tCollection) {
        return tCollection == null || tCollection.isEmpty();
    }

    public static int[] toArray(List<Integer> list) {
        if (isEmpty(list)) {
            return new int[0];
        }

        int[] array = new int[list.size()];
        for (int i = 0, num = array.length; i < num; ++i) {
            // Auto-unboxing throws NullPointerException if the list holds a null element.
            array[i] = list.get(i);
        }
        return array;
    }

    public static List<Integer> toIntList(final int[] ia) {
        if (ia == null || ia.length == 0) {
            return new ArrayList<Integer>(0);
        }
        final List<Integer> list = new ArrayList<Integer>(ia.length);
        for (int v : ia) {
            list.add(v);
        }
        return list;
    }

    public static List<String> toStringList(final String[] sa) {
        if (sa == null || sa.length == 0) {
            return new ArrayList<String>(0);
        }
        List<String> list = new ArrayList<String>(sa.length);
        list.addAll(new ArrayList<String>(Arrays.asList(sa)));
        return list;
    }
}
