/*
 * Builds the attendance service on first access by reading a class name from the manifest
 * meta-data and instantiating that class by reflection.
 */
package com.velmebex.impl

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.velmebex.core.app.AppHolder
import com.velmebex.express.attendance.IAttendanceService

object AttendanceServiceImplHelper {

    private const val CONFIG_KEY = "com.velmebex.attendance.CONFIG"

    /**
     * lazy is synchronized by default, so one instance is shared, and if creation throws, the next
     * access tries again.
     */
    val attendanceService: IAttendanceService by lazy {
        createAttendanceService(AppHolder.applicationContext())
    }

    private fun createAttendanceService(context: Context): IAttendanceService {
        val ai = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val mTopic = ai.metaData?.getString(CONFIG_KEY)

        if (TextUtils.isEmpty(mTopic)) {
            throw RuntimeException("meta data '$CONFIG_KEY' is required in AndroidManifest.xml")
        }

        val clazz = Class.forName(mTopic!!)
        // Needs a no-argument constructor and an IAttendanceService implementation, or this
        // throws.
        return clazz.newInstance() as IAttendanceService
    }
}
