// Stand-in for the camera liveness SDK's client (com.velmebex.garrador, not in the first commit and
// not served): a plain stand-in that lets the app's code run; it keeps the key it is given (null
// under this host, where the native key library is absent) and reports the SDK as ready.
package com.velmebex.garrador.net

import android.content.Context

class DetectClient {
    companion object {
        var key: String? = null
            private set

        fun initSdk(context: Context, key: String?, onReady: () -> Unit) {
            this.key = key
            onReady()
        }
    }
}
