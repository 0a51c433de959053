/*
 * Decides retries by returning the input for the next attempt, or null to stop.
 */
package util.retry;

import androidx.annotation.Nullable;

public interface RetryPolicy<TInput, TResult> {
  @Nullable
  TInput shouldRetry(TInput processedInput, TResult result);
}
