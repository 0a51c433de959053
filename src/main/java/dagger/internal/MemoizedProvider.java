/*
 * Caches the first value a Provider returns and serves it to every later caller, using
 * double-checked locking on volatile fields. instance starts as the UNINITIALIZED marker. The
 * first get under the lock calls the provider, stores the result through reentrantCheck, then
 * drops the provider reference. lazy and provider avoid double wrapping by returning inputs that
 * already are a Lazy or a MemoizedProvider.
 */
package dagger.internal;

import javax.inject.Provider;

import dagger.Lazy;

/**
 * 缓存Provider返回的值。
 */
public final class MemoizedProvider<T> implements Provider<T>, Lazy<T> {
    /**
     * A private marker distinguishes "not computed yet" from a real null result, so a provider
     * that returns null is cached too.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private MemoizedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * 返回一个被记住的包裹在{@link Provider}中指定的工厂的lazy。
     */
    @SuppressWarnings({"unchecked"})
    public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        return new MemoizedProvider<T>(Preconditions.checkNotNull(provider));
    }

    @SuppressWarnings({"unchecked"})
    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        Preconditions.checkNotNull(provider);
        return (provider instanceof MemoizedProvider)
                ? provider
                : new MemoizedProvider<T>(provider);
    }

    /**
     * 检查当前实例是否与新实例冲突，如果发现冲突则抛出错误。
     */
    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // A mismatch counts only when a real value is already stored; the marker or a
        // MemoizedSentinel means nothing was set. Example: a recursive get inside provider.get
        // stores A, then the outer call gets B, and A != B throws.
        boolean isDifferent = currentInstance != UNINITIALIZED
                && !(currentInstance instanceof MemoizedSentinel)
                && currentInstance != newInstance;
        if (isDifferent) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object result = instance;
        // The unlocked first read skips synchronization once a value exists; the second read
        // inside the lock stops two threads from both calling the provider.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // Passes the field, not the local, because a recursive get from inside
                    // provider.get may already have stored a value.
                    instance = reentrantCheck(instance, result);
                    // Releasing the provider after the first computation lets it be garbage
                    // collected, since it is never called again.
                    provider = null;
                }
            }
        }

        @SuppressWarnings({"unchecked"})
        T typedResult = (T) result;
        return typedResult;
    }
}
