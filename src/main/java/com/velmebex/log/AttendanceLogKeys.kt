/*
 * Defines string constants under the log package that name attendance events and parameters:
 * clock-on and clock-off, make-up clocking, leave, alarm and shift details.
 */
package com.velmebex.log

object AttendanceLogKeys {
    const val CLOCK_MAKEUP = "clock_makeup"

    // 请假
    const val LEAVE = "leave"

    // 闹钟
    const val ALARM = "alarm"

    // 上下班打卡页面
    const val ATTENDANCE_RECORD = "attendance_record"

    // 上班打卡
    const val CLOCK_ON = "clock_on"

    // 下班打卡
    const val CLOCK_OFF = "clock_off"

    // 打卡时间参数
    const val ATTENDANCE_ACTION_TIME = "attendance_action_time"

    // 班次详情
    const val ATTENDANCE_DETAIL = "attendance_detail"

    // 班次详情参数
    const val ATTENDANCE_DETAIL_EXTRA = "attendance_detail_extra"

}
