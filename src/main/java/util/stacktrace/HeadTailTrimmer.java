package util.stacktrace;

/*
 * This is a StackTraceTrimmer that will take trim a StackTrace to a max length by keeping the first half maxFrames and
 * last half of maxFrames.
 */
public class HeadTailTrimmer implements StackTraceTrimmer {
  private final int maxFrames;

  public HeadTailTrimmer(int maxFrames) {
    this.maxFrames = maxFrames;
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] orig) {
    if (orig.length <= maxFrames) {
      // A short trace comes back as the same array instance.
      return orig;
    }

    // An odd limit gives the extra frame to the head: maxFrames 5 keeps the first 3 and the last
    // 2.
    int headLength = maxFrames - maxFrames / 2;
    int tailLength = maxFrames / 2;
    StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
    System.arraycopy(orig, 0, trimmed, 0, headLength);
    System.arraycopy(orig, orig.length - tailLength, trimmed,  headLength, tailLength);

    return trimmed;
  }
}
