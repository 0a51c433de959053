/*
 * Wraps a pending permission request for an AttendanceFragment: proceed asks for
 * PERMISSION_TOPUNCHFRAGMENT under request code 3, cancel calls onCameraPermissionDenied, and
 * grant calls toPunchFragment with the stored hideConcreteAddress.
 */
package com.velmebex.backyard.attendance

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class AttendanceFragmentToPunchFragmentPermissionRequest(target: AttendanceFragment, private val hideConcreteAddress: Int) : GrantableRequest {
    /**
     * Held weakly so this request does not keep the fragment alive; each callback returns silently
     * once the fragment has been collected.
     */
    private val weakTarget: WeakReference<AttendanceFragment> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TOPUNCHFRAGMENT, 3)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraPermissionDenied()
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.toPunchFragment(hideConcreteAddress)
    }
}
