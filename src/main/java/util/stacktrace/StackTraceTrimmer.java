/*
 * Contract for shortening a stack trace array and returning the frames kept.
 */
package util.stacktrace;

public interface StackTraceTrimmer {
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] orig);
}
