package dagger.internal;

/**
 * Marks a scoped value that is still being made; dagger 2.40.5, whose internals the component
 * code matches, has no such class.
 */
final class MemoizedSentinel {
}
