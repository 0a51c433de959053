package dagger.internal;

import dagger.Lazy;

/**
 * Wraps one fixed instance as both a Factory and a Lazy, and every get returns that instance.
 * create rejects null. createNullable maps null to the single shared EMPTY object cast to the
 * requested type, so every null-valued factory is the same object and its get returns null.
 */
public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
    @SuppressWarnings("NullableProblems")
    private static final InstanceFactory<Object> EMPTY = new InstanceFactory<>(null);

    @SuppressWarnings("NullableProblems")
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    @SuppressWarnings("unchecked")
    private static <T> InstanceFactory<T> empty() {
        return (InstanceFactory<T>) EMPTY;
    }

    public static <T> Factory<T> create(T instance) {
        return new InstanceFactory<T>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    public static <T> Factory<T> createNullable(T instance) {
        return instance == null ? InstanceFactory.<T>empty() : new InstanceFactory<T>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
