package com.velmebex.backyard.scan

import android.app.Activity
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The QR scanner hands the first non-empty code back to the screen that started it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanJobTest {
    private val driver = AppDriver()

    @After
    fun stopServer() = driver.stop()

    @Test
    fun aScannedCodeIsReturnedToTheCaller() {
        // the scanner is opened by a logged-in user; without one, the app sends its top activity to login
        driver.logIn()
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
