/*
 * Sets the attendance title to the signed-in user's name, then starts a one-second fixed-rate
 * timer that keeps the weekday, date, clock and punch label current. Each tick reads the clock on
 * the timer thread and posts the view updates to the fragment's view lifecycle scope, where they
 * run only while the view is resumed. The tick count also paces slower work: every second tick
 * re-checks scope with the latest location, and every tenth tick refreshes status when a location
 * is known. The loop stops only when a tick finds mRefreshTime false.
 */
package com.velmebex.backyard.attendance

import androidx.lifecycle.lifecycleScope
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.location.helper.LocationCache
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

internal fun AttendanceFragment.runRefreshTime() {
    val userDataImpl = UserDataServiceFileImpl.instance
    val userData = userDataImpl.getUserData()
    val userId = userData?.user_info?.cid
    // The name comes from the employed entry whose c_id equals the user's cid. With no user data
    // or no match, the title is empty.
    val name = userData?.employed?.find {
        it.c_id == userId
    }?.name ?: ""
    this.mTitle = name
    this.mViewBind.tbTitle.tvTitle.text = this@runRefreshTime.mTitle
    val sdfDate = SimpleDateFormat("MM/dd", Locale.ENGLISH)
    val sdfTime = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    val timer = Timer(false)
    val task = object : TimerTask() {
        // Ticks since start. The first tick makes it 1, so the scope check first runs on tick 2
        // and the status refresh on tick 10.
        var count = 0
        override fun run() {
            // Checked on the timer thread at every tick. Clearing mRefreshTime is what ends the
            // ticks; the task cancels itself and its timer on its next run.
            if (!this@runRefreshTime.mRefreshTime) {
                this.cancel()
                timer.cancel()
                return
            }
            val date = Calendar.getInstance()

            // Calendar.DAY_OF_WEEK numbers Sunday as 1, and the else branch is what covers it.
            val weekday = date.get(Calendar.DAY_OF_WEEK)
            val weekday_string = when (weekday) {
                Calendar.MONDAY -> R.string.week_monday
                Calendar.TUESDAY -> R.string.week_tuesday
                Calendar.WEDNESDAY -> R.string.week_wednesday
                Calendar.THURSDAY -> R.string.week_thursday
                Calendar.FRIDAY -> R.string.week_friday
                Calendar.SATURDAY -> R.string.week_saturday
                else -> R.string.week_sunday
            }
            count++
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                this@runRefreshTime.mViewBind.tvWeekday.text = this@runRefreshTime.getString(
                    weekday_string
                )
                this@runRefreshTime.mViewBind.tvDate.text = sdfDate.format(date.time)
                val location = LocationCache.Factory.instance(requireContext()).getLatestLocation()
                if (location == null) {
                    this@runRefreshTime.mViewBind.tvShift.text = this@runRefreshTime.getString(
                        R.string.positioning
                    ) + "\n" + sdfTime.format(date.time)
                } else {
                    val d = this@runRefreshTime.mAttendanceData
                    // Example: range 1, not in scope and is_on_business_trip false shows the
                    // outside-punch label. A null is_on_business_trip fails the == false test, and
                    // a null mAttendanceData falls through to the clock-in label.
                    val type = if (d?.range == 1 && !this@runRefreshTime.mIsInScope && d?.is_on_business_trip == false) {
                        this@runRefreshTime.getString(R.string.outside_punch)
                    } else {
                        when (d?.work_type) {
                            1 -> this@runRefreshTime.getString(R.string.clock_in)
                            2 -> if (d?.click_end_state == 1) {
                                this@runRefreshTime.getString(
                                    R.string.update_clock
                                )
                            } else {
                                this@runRefreshTime.getString(
                                    R.string.clock_out
                                )
                            }
                            else -> this@runRefreshTime.getString(R.string.clock_in)
                        }
                    }
                    this@runRefreshTime.mViewBind.tvShift.text = type + "\n" + sdfTime.format(date.time)
                    if (count % 10 == 0) {
                        this@runRefreshTime.refreshStatus()
                    }
                }
                if (count % 2 == 0) {
                    this@runRefreshTime.attScope(location)
                }
            }
        }
    }
    // The first tick comes after 100 ms and the rest every 1000 ms. Fixed rate means delayed ticks
    // are run back to back to catch up.
    timer.scheduleAtFixedRate(task, 100, 1000)
}
