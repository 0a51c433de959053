package atcallback;

/**
 * A callback registered with CallBackManager.
 */
public interface ATCallback {
}
