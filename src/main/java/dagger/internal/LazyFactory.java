/*
 * Supplies a Lazy on each get by passing a non-null delegate Provider to MemoizedProvider.lazy.
 * Each Lazy therefore caches its own value, unless the delegate already is a Lazy, in which case
 * that same object is returned every time.
 */
package dagger.internal;

import javax.inject.Provider;

import dagger.Lazy;

/**
 * 包含{@link Lazy}所需的工厂方法
 */
public final class LazyFactory<T> implements Provider<Lazy<T>> {
    private final Provider<T> delegate;

    private LazyFactory(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<Lazy<T>> create(Provider<T> delegate) {
        return new LazyFactory<>(Preconditions.checkNotNull(delegate));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Lazy<T> get() {
        return MemoizedProvider.lazy(delegate);
    }
}
