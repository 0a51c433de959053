/*
 * Shows a per-second countdown in the calledDate text, or the time a call was already made today.
 * In countdown mode updateCountDown draws the value and posts a CountDownTask that calls it again
 * a second later with one second less. The chain ends at zero, or when stopCountDown removes the
 * pending task, which detaching from the window also does.
 */
package com.velmebex.widget.countdown

import android.content.Context
import android.graphics.Paint
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velmebex.widget.util.TimeFormatter
import kotlinx.android.synthetic.main.layout_contact_countdown.view.*
import com.velmebex.R
import kotlin.math.floor

class ContactCountDownView : ConstraintLayout {
    /**
     * The one queued tick, kept so stopCountDown can remove it; null when nothing is queued.
     */
    private var countDownTask: Runnable? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }


    fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_contact_countdown, this, true)
    }


    inner class CountDownTask(private val remainingSeconds: Long, private val deadline: Long) : Runnable {
        override fun run() {
            updateCountDown(remainingSeconds, deadline)
        }

    }

    /**
     * Cancels any queued tick first, so at most one chain runs even when startCountDown is called
     * again mid-count.
     */
    private fun updateCountDown(remainingSeconds: Long, deadline: Long) {
        stopCountDown()
        isEnabled = true
        if (remainingSeconds <= 0) {
            isSelected = false
            calledDate.text = "Time out"
        } else {
            // deadline is in seconds and isToday expects milliseconds; the view is selected when
            // the deadline falls on another day.
            isSelected = !DateUtils.isToday(deadline * 1000)
            val (hour, minute, second) = formatDuration(remainingSeconds)
            calledDate.text = "$hour:$minute:$second"
            calledDate.paintFlags = calledDate.paintFlags or (Paint.UNDERLINE_TEXT_FLAG)
            // The next tick carries one second less: 5 shows 00:00:05 and queues 4, down to 0,
            // which shows the time-out text and queues nothing.
            countDownTask = CountDownTask(remainingSeconds - 1, deadline)
            postDelayed(countDownTask, 1000)
        }
    }

    /**
     * Splits seconds into zero-padded strings: 3725 gives 1 hour with 125 left, then 2 minutes and
     * 5 seconds, so "01", "02", "05". Hours of 100 or more keep all their digits.
     */
    private fun formatDuration(timeOfDelta: Long): Triple<String, String, String> {
        val hour = floor((timeOfDelta / 60 / 60).toDouble()).toInt()
        val remain = timeOfDelta - hour * 60 * 60
        val minute = floor((remain / 60).toDouble()).toInt()
        val second = floor((remain - minute * 60).toDouble()).toInt()
        var hourStr = "$hour"
        var minuteStr = "$minute"
        var secondStr = "$second"
        when {
            hour == 0 -> hourStr = "00"
            hour < 10 -> hourStr = "0$hour"
        }
        when {
            minute == 0 -> minuteStr = "00"
            minute < 10 -> minuteStr = "0$minute"
        }
        when {
            second == 0 -> secondStr = "00"
            second < 10 -> secondStr = "0$second"
        }
        return Triple(hourStr, minuteStr, secondStr)
    }

    fun isUnderlineText(): Boolean {
        return (calledDate.paintFlags and Paint.UNDERLINE_TEXT_FLAG) != 0
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountDown()
    }

    /*
     * 倒計時 {剩餘秒數}，今日已撥打時顯示撥打時間
     */
    fun startCountDown(currentTime: Long, deadline: Long, todayCalledTime: Long?) {
        if (todayCalledTime == null || todayCalledTime == 0L) {
            // currentTime is in milliseconds and deadline in seconds; division binds first, so
            // deadline 1000 and currentTime 995000 start from 5 seconds.
            updateCountDown(deadline - currentTime / 1000, deadline)
        } else {
            stopCountDown()
            isSelected = false
            isEnabled = false
            calledDate.text = TimeFormatter.getTodayHMTime(todayCalledTime)
            calledDate.paintFlags = calledDate.paintFlags and (Paint.UNDERLINE_TEXT_FLAG.inv())
        }
    }

    fun stopCountDown() {
        if (countDownTask != null) {
            removeCallbacks(countDownTask)
        }
        countDownTask = null
    }
}
