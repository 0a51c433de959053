package util.stacktrace;

/**
 * Runs trimmers in order while the trace exceeds maxDepth. HeadTailTrimmer then enforces the
 * limit.
 */
public class TrimmingChain implements StackTraceTrimmer {
  private final StackTraceTrimmer[] trimmers;
  private final int maxDepth;
  private final StackTraceTrimmer headTailTrimmer;

  public TrimmingChain(int maxDepth, StackTraceTrimmer... trimmingOrder) {
    this.maxDepth = maxDepth;
    trimmers = trimmingOrder;
    headTailTrimmer = new HeadTailTrimmer(maxDepth);
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] orig) {
    // Preserve original StackTrace if under limit
    if (orig.length <= maxDepth) {
      // Returns the caller's own array, not a copy.
      return orig;
    }

    StackTraceElement[] trimmed = orig;

    // Apply trimmers in order until trimmed <= maxDepth
    for (StackTraceTrimmer trimmer : trimmers) {
      if (trimmed.length <= maxDepth) {
        break;
      }

      trimmed = trimmer.getTrimmedStackTrace(trimmed);
    }

    // Final safety. If the StackTrace is still longer, apply HeadTailTrimmer
    if (trimmed.length > maxDepth) {
      // Ensures at most maxDepth frames, whatever the chain produced.
      trimmed = headTailTrimmer.getTrimmedStackTrace(trimmed);
    }

    return trimmed;
  }
}
