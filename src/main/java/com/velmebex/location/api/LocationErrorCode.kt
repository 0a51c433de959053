package com.velmebex.location.api

/** Why LocationProvider gives no fixes. */
enum class LocationErrorCode {
    /** The app may not read the location. */
    NO_PERMISSION,
    /** The device has no location source turned on. */
    NO_PROVIDER
}
