package com.velmebex.widget.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

    /**
     * A time of today as HH:mm; seconds is a Unix time in seconds.
     */
    fun getTodayHMTime(seconds: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000))
}
