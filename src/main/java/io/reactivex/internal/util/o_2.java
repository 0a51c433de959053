/*
 * A reactive Function that sorts the given list in place with the stored comparator and returns
 * that same list, so the input must be mutable.
 */
package io.reactivex.internal.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class o_2<T> implements io.reactivex.functions.Function<List<T>, List<T>> {

    final Comparator<? super T> a;

    public o_2(Comparator<? super T> ordering) {
        this.a = ordering;
    }

    @Override
    public List<T> apply(List<T> v) throws Exception {
        Collections.sort(v, a);
        return v;
    }
}
