/*
 * Keeps one boolean flag in a private SharedPreferences file. It reads false until saveGuideFlag
 * sets it true, and clearGuideFlag resets it.
 */
package com.velmebex.express.guide

import android.content.Context
import android.content.SharedPreferences

class GuideFlagUtil(context: Context) {

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun clearGuideFlag() {
        // Clears every key in the preferences file, not only the guide flag.
        prefs.edit().clear().apply()
    }

    fun getGuideFlag(): Boolean {
        return prefs.getBoolean(GUIDE_KEY, false)
    }

    fun saveGuideFlag() {
        prefs.edit().putBoolean(GUIDE_KEY, true).apply()
    }

    companion object {

        private val PREFS_FILE_NAME = "guide_file"
        private val GUIDE_KEY = "guide"

    }
}
