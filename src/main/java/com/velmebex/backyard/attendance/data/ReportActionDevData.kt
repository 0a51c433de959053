/*
 * Pairs a required dev string with a nullable id, compared by value.
 */
package com.velmebex.backyard.attendance.data

data class ReportActionDevData(
    val dev: String,
    val id: String?
)
