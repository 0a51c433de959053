package com.velmebex.backyard.scan

import android.app.Activity
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.velmebex.backyard.commercialization.R
import com.velmebex.core.app.ExpressApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR scanner hands the first non-empty code back to the screen that started it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpressApplication::class)
class ScanJobTest {
    @Test
    fun aScannedCodeIsReturnedToTheCaller() {
        val activity = Robolectric.buildActivity(DefinedActivity::class.java).setup().get()
        val scanner = activity.findViewById<FrameLayout>(R.id.rim).getChildAt(0) as RemoteView

        scanner.onResult(arrayOf(HmsScan("")))
        assertFalse(activity.isFinishing)

        scanner.onResult(arrayOf(HmsScan("flashhr://fe/auth?tmp=qr-1")))
        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val scan = shadow.resultIntent.getParcelableExtra<HmsScan>(DefinedActivity.EXTRA_SCAN_RESULT)
        assertEquals("flashhr://fe/auth?tmp=qr-1", scan!!.originalValue)
    }
}
