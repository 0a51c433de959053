/*
 * Same shape as the first location starter, but hands startTo the canonical name of
 * LocationHwFragment instead.
 */
package com.velmebex.backyard.attendance

import com.velmebex.backyard.attendance.loaction.LocationHwFragment

internal class AttendanceFragmentToLocationFragment2(private val startTo: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        startTo.invoke(LocationHwFragment::class.java.canonicalName)
    }

}
