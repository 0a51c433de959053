package com.velmebex.express.utils

import android.net.Uri
import android.os.Bundle

object BundleUtils {

    /**
     * An encoded query such as "url=https%3A%2F%2Fm.example&index=2" as a Bundle of decoded
     * strings; a key without "=" gets "". A null query gives an empty Bundle.
     */
    fun serialBundle(encodedQuery: String?): Bundle {
        val bundle = Bundle()
        encodedQuery?.split("&")?.forEach { pair ->
            val kv = pair.split("=", limit = 2)
            if (kv[0].isNotEmpty()) bundle.putString(Uri.decode(kv[0]), Uri.decode(kv.getOrElse(1) { "" }))
        }
        return bundle
    }
}
