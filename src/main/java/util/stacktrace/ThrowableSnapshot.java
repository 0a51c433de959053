package util.stacktrace;

/*
 * This is an immutable struct that holds a snapshot of a throwable processed by an StackTraceTrimmer.
 */
public class ThrowableSnapshot {
  public final String message;
  public final String className;
  public final StackTraceElement[] stackTrace;
  public final ThrowableSnapshot cause;

  public ThrowableSnapshot(Throwable t, StackTraceTrimmer trimmer) {
    // Localized message, which may be null.
    message = t.getLocalizedMessage();
    className = t.getClass().getName();
    stackTrace = trimmer.getTrimmedStackTrace(t.getStackTrace());

    // Save our cause as a ThrowableSnapshot so it can be trimmed as well
    if (t.getCause() != null) {
      // Each cause is trimmed with the same trimmer. Recursion depth equals the length of the
      // cause chain.
      cause = new ThrowableSnapshot(t.getCause(), trimmer);
    } else {
      cause = null;
    }
  }
}
