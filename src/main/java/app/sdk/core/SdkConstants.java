/*
 * Shared string constants for naming and for building location-related prefixes.
 */
package app.sdk.core;

public class SdkConstants {
    public static final String sdkName = "FullSDK";
    public static final String separator = "-";
    public static final String handlerThreadName = "handler-thread";

    public static final String emptyText = "";

    // about location
    public static final String onlineLocationKey = "onlineLocation";
    /**
     * The parts join into "FullSDK-onlineLocation-", and the next line likewise builds
     * "FullSDK-hwLocationManager-".
     */
    public static final String onlineLocationPrefix = sdkName + separator + onlineLocationKey + separator;
    public static final String hwLocationPrefix = sdkName + separator + "hwLocationManager" + separator;
}
