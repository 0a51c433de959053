/*
 * An immutable record of one access point seen by a scan: its MAC as a long, frequency, time and
 * signal strength. The constructor sets them once and the getters read them.
 */
package wifi.model;

/**
 * One access point seen by a Wi-Fi scan.
 */
public class WifiScanResult {
  private final long mac;
  private final int frequency;
  private final long time;
  private final int rssi;

  public WifiScanResult(long mac, int frequency, long time, int rssi) {
    this.mac = mac;
    this.frequency = frequency;
    this.time = time;
    this.rssi = rssi;
  }

  public long getMac() {
    return mac;
  }

  public int getFrequency() {
    return frequency;
  }

  public long getTime() {
    return time;
  }

  public int getRssi() {
    return rssi;
  }
}
