/*
 * Confirm-button listener for a LocationHwDialog that submits attendance only after a reason has
 * been entered, using that reason as the fragment's mark.
 */
package com.velmebex.backyard.attendance

import android.view.View
import com.velmebex.backyard.attendance.dialog.LocationHwDialog
import com.velmebex.location.helper.LocationCacheData

internal class OutsideHwDialogClickListener(
    private val applyDialog: LocationHwDialog,
    private val fragment: AttendanceFragment,
    private val nowLocation: LocationCacheData,
    private val dialog: LocationHwDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // TextUtils.isEmpty treats null and empty text alike, so in both cases the click does
        // nothing and the dialog stays open.
        if (!android.text.TextUtils.isEmpty(applyDialog.reason)) {
            // mMark is assigned first so it is already in place when toAttendance runs with the
            // dialog's address-hiding flag.
            fragment.mMark = applyDialog.reason
            fragment.toAttendance(dialog.isHideAddress)
            dialog.dismiss()
        }
    }
}
