/*
 * Request payload for the create_attendance POST, carrying the punch date and time, coordinates
 * and photo URL.
 */
package com.velmebex.express.attendance

import com.velmebex.core.net.RequestData

/**
 * Only remark has a default, and only click_url may be null.
 */
data class AttendanceBody(
    val attendance_category: Int,
    val attendance_state: Int,
    val attendance_date: String,
    val click_at: String,
    val click_lat: Double,
    val click_lng: Double,
    val remark: String="",
    val click_url: String?,
    val client_source: String,
    val hide_address: Int
) : RequestData()
