/*
 * Serializable holder of attendance and shift fields, so an instance can travel in an Intent or
 * Bundle; rangeIsInScope is the only var, so it can be updated after construction.
 */
package com.velmebex.express.login.data

import java.io.Serializable

data class WorkAttendanceData constructor(
    val work_type: Int,
    val click_start_state: Int,
    val click_end_state: Int,
    val click_enabled: Int,
    val is_rest: Int,//是否是休息日
    val attendance_date: String?,
    val click_start_type: Int,
    val click_end_type: Int,
    val original_url: Boolean,
    val range: Int,
    var rangeIsInScope: Boolean,
    val start_at: Int,
    val end_at: Int,
    val shift_start: String,
    val shift_end: String,
    val area_id: String,
    val area_list: List<AreaData>?,
    val face_method: Int,
    val is_on_business_trip: Boolean,
    val out_range_hide_address: Int//地址显示模式
) : Serializable
