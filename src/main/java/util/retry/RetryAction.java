package util.retry;

/**
 * One attempt: turns the input into a result, or throws.
 */
public interface RetryAction<TInput, TResult, TException extends Throwable> {
  TResult apply(TInput input) throws TException;
}
