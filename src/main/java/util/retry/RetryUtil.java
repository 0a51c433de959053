/*
 * Runs a loader repeatedly, letting a policy decide after each result whether to stop or to retry
 * with new input.
 */
package util.retry;

public final class RetryUtil {
  private RetryUtil() {
    // All static API
  }

  public static <TInput, TResult, TException extends Throwable>
  TResult retry(int attempts, TInput input,
                RetryAction<TInput, TResult, TException> loader,
                RetryPolicy<TInput, TResult> retryPolicy) throws TException {
    TResult result;
    // Attempts below 1 still run the loader once without consulting the policy; attempts of 3
    // allow at most three calls, each later one using the input the policy returned.
    if (attempts < 1) {
      return loader.apply(input);
    } else {
      TInput processedInput;
      do {
        result = loader.apply(input);
        processedInput = retryPolicy.shouldRetry(input, result);
        if (processedInput == null) {
          break;
        }
        input = processedInput;
      } while (--attempts >= 1);
    }

    return result;
  }
}
