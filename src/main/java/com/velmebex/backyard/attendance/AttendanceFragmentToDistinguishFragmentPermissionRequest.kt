/*
 * Keeps a pending distinguish navigation and its hideConcreteAddress across a permission request.
 * The fragment is held weakly, so each callback quietly does nothing once the fragment has been
 * collected.
 */
package com.velmebex.backyard.attendance

import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class AttendanceFragmentToDistinguishFragmentPermissionRequest(target: AttendanceFragment, private val hideConcreteAddress: Int) : GrantableRequest {
    private val weakTarget: WeakReference<AttendanceFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TODISTINGUISHFRAGMENT, REQUEST_TODISTINGUISHFRAGMENT)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onCameraPermissionDenied()
    }
    override fun grant() {
        val target = weakTarget.get() ?: return
        target.toDistinguishFragment(hideConcreteAddress)
    }

}
