/*
 * Private key strings that name the stored version and time values.
 */
package storage

object StorageKeys {
    private const val VERSION_KEY = "gpvch_version"
    private const val TIME_KEY = "gpvch_time"
}
