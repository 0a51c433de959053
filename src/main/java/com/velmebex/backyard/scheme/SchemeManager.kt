/*
 * Keeps one shared SchemeService, stored by init only while none is set, and forwards URIs to it.
 */
package com.velmebex.backyard.scheme

import android.net.Uri

class SchemeManager {

    companion object {
        var mSchemeService:SchemeService? = null
    }

    fun init(mSheme: SchemeService){
        if (SchemeManager.mSchemeService == null){
            SchemeManager.mSchemeService = mSheme
        }
    }

    fun process(uri: Uri){
        mSchemeService?.process(uri)
    }
}
