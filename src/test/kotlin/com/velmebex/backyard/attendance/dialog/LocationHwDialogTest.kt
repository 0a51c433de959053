package com.velmebex.backyard.attendance.dialog

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.huawei.hms.maps.model.LatLng
import com.velmebex.backyard.attendance.R
import com.velmebex.core.app.ExpressApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The out-of-range punch dialog on the Huawei map: confirm is off for a blank reason and hands it on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpressApplication::class)
class LocationHwDialogTest {
    @Test
    fun confirmHandsOnTheTypedReason() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LocationHwDialog()
        var confirmed: String? = null
        dialog.mLocation = LatLng(13.7565, 100.5020)
        dialog.mConfirmClick = View.OnClickListener { confirmed = dialog.reason }
        dialog.mHideSwitch = false
        dialog.show(activity.supportFragmentManager, "dialog_fragment")
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        val confirm = root.findViewById<View>(R.id.tv_confirm)
        val reason = root.findViewById<EditText>(R.id.et_reason)
        reason.setText("  ")
        assertFalse(confirm.isEnabled)
        reason.setText("Client visit")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals("Client visit", confirmed)
    }
}
