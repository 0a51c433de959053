package locationrequest;

/**
 * The request a location callback was registered with.
 */
public class LocationRequestInfo {
}
