/*
 * Collects a map from keys to Providers of values and returns it from get without invoking any of
 * the providers. Callers create a Builder with an expected size, add entries one at a time or
 * merge another map's providers through putAll, then call build. build passes the builder's map
 * field to the factory.
 */
package dagger.internal;

import java.util.Map;

import javax.inject.Provider;

import dagger.Lazy;

public final class MapProviderFactory<K, V> extends AbstractMapFactory<K, V, Provider<V>>
        implements Lazy<Map<K, Provider<V>>> {
    private MapProviderFactory(Map<K, Provider<V>> contributingMap) {
        super(contributingMap);
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<K, V>(size);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return contributingMap();
    }

    /**
     * {@link MapProviderFactory}的构造器
     */
    public static final class Builder<K, V> extends AbstractMapFactory.Builder<K, V, Provider<V>> {
        private Builder(int size) {
            super(size);
        }

        @Override
        public Builder<K, V> put(K key, Provider<V> providerOfValue) {
            super.put(key, providerOfValue);
            return this;
        }

        /**
         * 将一个Map<k,Provider<v>>添加到正在构建的映射中。
         */
        @Override
        public Builder<K, V> putAll(Provider<Map<K, Provider<V>>> mapProviderFactory) {
            super.putAll(mapProviderFactory);
            return this;
        }

        public MapProviderFactory<K, V> build() {
            return new MapProviderFactory<K, V>(map);
        }
    }
}
