/*
 * Converts timestamps given in epoch seconds into formatted date and time strings, and reads a few
 * values from the current time. Each formatter multiplies its input by 1000 because Date and
 * SimpleDateFormat work in milliseconds. Every function builds its own Calendar or
 * SimpleDateFormat, so no state is shared between calls. All of them use the device's default time
 * zone and locale.
 */
package com.velmebex.backyard.attendance

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Returns the start of today in local time as epoch seconds: a clock reading of 14:30:15.250 is
 * set to 00:00:00.000 on the same day, and the result is divided by 1000.
 */
fun getBaseTime():Long{
    val myCal = Calendar.getInstance()   // 创建 Calendar 对象
    myCal.set(Calendar.HOUR_OF_DAY,0)    // 时
    myCal.set(Calendar.SECOND,0)         // 秒
    myCal.set(Calendar.MINUTE,0)         // 分
    myCal.set(Calendar.MILLISECOND,0)
    return myCal.timeInMillis/1000
}

fun getYearString(millesTime:Long):String{
    val sdf = SimpleDateFormat("yyyy ")
    return sdf.format(Date(millesTime * 1000))
}

fun getMonthDay( millesTime:Long):String{
    val sdf = SimpleDateFormat("MM-dd ")
    return sdf.format(Date(millesTime * 1000))
}

fun getMonthDayString(data:Long):String{

    // Builds the pattern "dd/MM/yyyy E", which is the date followed by the short day-of-week name.
    val sdf = StringBuffer().append("dd/MM/yyyy").append(" E")
    return SimpleDateFormat(sdf.toString()).format(Date(data * 1000))
}

fun getDataYMD(millesTime:Long):String{
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // The Long millisecond value is passed straight to format, which DateFormat accepts as a
    // Number.
    return sdf.format(millesTime * 1000)
}

fun getHourMinuet(millesTime:Long):String{
    val sdf = SimpleDateFormat("HH:mm:ss")
    return sdf.format(Date(millesTime * 1000))
}

/**
 * Subtracts only the raw zone offset, which excludes daylight saving. In UTC+8 the offset is
 * 28,800,000 ms, so the result is 28,800 seconds before the current time.
 */
fun getZoneTime():Long{
    val  mCalendar = Calendar.getInstance()
    val mTimeZone = mCalendar.getTimeZone();
    val mRawOffset = mTimeZone.getRawOffset();
    return  (System.currentTimeMillis() - mRawOffset)/1000
}

@Throws(ParseException::class)
fun getStandardDate(millesTime:Long):String{
    val date=Date(millesTime*1000)
    val sdf=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return  sdf.format(date)
}

fun getLocalData(millesTime:Long):String{
    val  mCalendar = Calendar.getInstance()
    val mTimeZone = mCalendar.getTimeZone()
    val mRawOffset = mTimeZone.getRawOffset()
    // Shifts the instant forward by the raw offset before formatting it in the default zone.
    val date=Date(mRawOffset+(millesTime * 1000))
    val sdf=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return  sdf.format(date)
}

fun getTimeHms(millesTime:Long):String{
    val date=Date(millesTime*1000)
    val sdf=SimpleDateFormat("MM-dd HH:mm:ss")
    return  sdf.format(date)
}
fun getTimeHm(millesTime:Long):String{
    val date=Date(millesTime*1000)
    val sdf=SimpleDateFormat("HH:mm")
    return  sdf.format(date)
}
fun getPraintTime():String{
     val date= Date()
     val sdf =SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
    return sdf.format(date)
}

/**
 * Hour of day in the range 0 to 23, in the default zone.
 */
fun getCurrentHour():Int{
    val myCal = Calendar.getInstance()   // 创建 Calendar 对象
    myCal.setTime(Date())
    return  myCal.get(Calendar.HOUR_OF_DAY)
}
fun getCurrentMinute():Int{
    val myCal = Calendar.getInstance()   // 创建 Calendar 对象
    myCal.setTime(Date())
    return  myCal.get(Calendar.MINUTE)
}
