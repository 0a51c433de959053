package wifi.scan;

/**
 * The Wi-Fi scan manager; WifiScanComparator takes one and keeps nothing of it.
 */
public class WifiScanManager {
}
