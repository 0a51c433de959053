/*
 * Mutable bean holding one fingerprint string, serialized to JSON as the token request body.
 */
package app.agc;

public class FingerprintInfo {
    public String fingerprint;

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
