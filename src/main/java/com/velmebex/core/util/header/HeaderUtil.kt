package com.velmebex.core.util.header

import java.util.Locale

/** Header values the app's requests carry. */
object HeaderUtil {
    /** The Accept-Language value of [locale], e.g. "th-TH". */
    fun localeToBcp47Language(locale: Locale): String = locale.toLanguageTag()
}
