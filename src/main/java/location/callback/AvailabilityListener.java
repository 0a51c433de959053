/*
 * Callback interface whose single method receives a boolean availability value.
 */
package location.callback;

/**
 * 在可用性变化时通知
 */
public interface AvailabilityListener {
    void onAvailabilityChanged(boolean change);
}
