/*
 * When invoked, passes LocationFragment's canonical class name to the supplied startTo callback so
 * the caller can open that screen.
 */
package com.velmebex.backyard.attendance

import com.velmebex.backyard.attendance.loaction.LocationFragment

internal class AttendanceFragmentToLocationFragment1(private val startTo: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        startTo.invoke(LocationFragment::class.java.canonicalName)
    }

}
