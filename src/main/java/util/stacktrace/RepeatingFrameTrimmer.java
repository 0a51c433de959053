package util.stacktrace;

import java.util.HashMap;
import java.util.Map;

/*
 * This is a StackTraceTrimmer that looks for repeated stack frames and removes them.
 */
public class RepeatingFrameTrimmer implements StackTraceTrimmer {
  /**
   * Copies of each repeating run that are kept. The first occurrence is always kept, so values
   * below 2 keep one.
   */
  private final int maxRepeats;

  public RepeatingFrameTrimmer() {
    this(1);
  }

  public RepeatingFrameTrimmer(int maxRepeats) {
    this.maxRepeats = maxRepeats;
  }

  // Check to see if there is a repeating run of the same frames in the provided StackTrace stating
  // at index "start" and ending at "end"
  private static boolean isRepeatingRun(StackTraceElement[] orig, int start, int end) {
    // The run is orig[start, end). It repeats if the same frames follow at end. For example, start
    // 2 and end 5 compare 2..4 with 5..7.
    int length = end - start;
    // A repeat that would run past the array end does not count.
    if(end + length > orig.length) {
      return false;
    }
    for(int i = 0; i < length; i++) {
      if(!orig[start+i].equals(orig[end+i])) {
        return false;
      }
    }

    return true;
  }

  // Identify repeating runs of StackFrames in the given StackTrace and keep at most maxRepeats copies of each
  private static StackTraceElement[] collapseRepeats(StackTraceElement[] orig, int maxRepeats) {
    Map<StackTraceElement, Integer> locationMap = new HashMap<>();
    // The output can only shrink, so orig.length bounds the buffer.
    StackTraceElement[] filteredStack = new StackTraceElement[orig.length];
    int filteredIterator = 0;
    int repeatCount = 1;

    for (int stackIterator = 0; stackIterator < orig.length; stackIterator++) {
      StackTraceElement current = orig[stackIterator];
      // The last index where this frame began a run, or null if the frame is new.
      Integer repeatPoint = locationMap.get(current);


      /* If we aren't a in a set of repeating stack frames we can also record a
       * backwards pointer to our current position in the array. We can also
       * reset our repeatCount back to 1 since this is the start of a new set of
       * possibly repeat traces.
       */
      if(repeatPoint == null || !isRepeatingRun(orig, repeatPoint, stackIterator)) {
        filteredStack[filteredIterator] = orig[stackIterator];
        filteredIterator++;
        // A non-repeating frame ends any run, so counting restarts.
        repeatCount = 1;

        /* We know for sure that our current stack frame isn't a repeat so that is the only one we
         * add back into our backwards pointer map
         */
        locationMap.put(current, stackIterator);
      } else { // Current frame is a part of a repeating run of frames; update the backwards pointer map and add back to filteredStack if the repeatCount allows
        // Start point of the previous match
        int repeatStart = repeatPoint;

        //Update our repeatPoint to be our current position
        repeatPoint = stackIterator;
        // The pointer moves to this copy, so the next copy is compared against this one.
        locationMap.put(current, repeatPoint);

        // Length of the repeating run
        int length = repeatPoint - repeatStart;
        if (repeatCount < maxRepeats) {
          // Copies a whole run at once. Runs beyond maxRepeats are skipped without output.
          System.arraycopy(orig, stackIterator, filteredStack, filteredIterator, length);
          filteredIterator += length;
          repeatCount++;
        }
        // Skips the rest of the run; the loop's increment takes the final step. For example, A B A
        // B A B with maxRepeats 1 gives A B.
        stackIterator += length - 1;
      }
    }

    // Shrinks the result to the frames actually kept.
    StackTraceElement[] trimmed = new StackTraceElement[filteredIterator];
    System.arraycopy(filteredStack, 0, trimmed, 0, filteredIterator);
    return trimmed;
  }

  @Override
  public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] orig) {
    StackTraceElement[] trimmed = collapseRepeats(orig, maxRepeats);

    // if RepeatingFrameTrimmer was unable to trim, return original StackTrace
    if (trimmed.length < orig.length) {
      // When no frame was removed, the same instance is returned.
      return trimmed;
    }
    return orig;
  }
}
