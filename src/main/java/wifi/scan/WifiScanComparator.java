/*
 * Orders Wi-Fi scan results newest first, using signal strength to break ties between matching
 * readings.
 */
package wifi.scan;

import java.util.Comparator;

import wifi.model.WifiScanResult;

public class WifiScanComparator implements Comparator {

  public WifiScanComparator(WifiScanManager manager) {
  }

  @Override
  public int compare(Object wifiScan1, Object wifiScan2) {

    WifiScanResult wifiScanResult1 = (WifiScanResult) wifiScan1;
    WifiScanResult wifiScanResult2 = (WifiScanResult) wifiScan2;

    // Readings match when getMac()/16 agrees and the frequencies are equal. At equal times the
    // stronger rssi sorts first: -40 comes before -70, since -70 - (-40) is negative. Otherwise
    // time2 - time1 decides, so with times 100 and 200 the result is 100 and the 200 scan sorts
    // first.
    if ((wifiScanResult1.getMac()/16L == wifiScanResult2.getMac()/16L)
        && (wifiScanResult1.getFrequency() == wifiScanResult2
        .getFrequency())
        && wifiScanResult1.getTime() <= wifiScanResult2
        .getTime()) {

      if (wifiScanResult1.getTime() == wifiScanResult2
          .getTime()) {
        return wifiScanResult2.getRssi() - wifiScanResult1.getRssi();
      }
    }
    return (int) (wifiScanResult2.getTime() - wifiScanResult1
        .getTime());
  }
}
