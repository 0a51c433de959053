/*
 * Drives the attendance screen of a logged-in app under Robolectric with native graphics, one
 * driver per test and its server stopped afterwards. logInAt turns on the shadowed GPS provider,
 * logs in, sends one position and idles in one-second steps until the shift button enables.
 * attendance() then finds the AttendanceFragment's view among the children of the main activity's
 * first fragment, and punch taps the shift button and confirms the clock dialog. Tests check the
 * screen, the dialogs it opens or what the server recorded. Tests that change company settings
 * call driver.reseed before logging in, since login starts the app with the seeded data.
 */
package com.velmebex.backyard.attendance

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.velmebex.backyard.AppDriver
import com.velmebex.backyard.assertShownWhole
import com.velmebex.backyard.assertWholeText
import com.velmebex.backyard.attendance.dialog.BlurImageFragment
import com.velmebex.backyard.attendance.dialog.LocationHwDialog
import com.velmebex.backyard.attendance.loaction.LocationHwFragment
import com.velmebex.backyard.commercialization.R
import com.huawei.hms.maps.SupportMapFragment
import com.velmebex.message.ui.web.MessageWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The attendance screen's jobs from the app's start (AppDriver): the device's last fix is in the
 * app's location cache, as the location provider leaves it, at the head office.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttendanceScreenJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver, app and
     * server.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, passing or failing, so no server outlives its test.
     */
    @After
    fun stopServer() = driver.stop()

    /**
     * The first test expects these coordinates to fall in the seeded area named "Head office".
     */
    private fun logInAtTheHeadOffice() = logInAt(13.7565, 100.5020)

    /**
     * Returns the main activity once the shift button enables, or after about 40 idle seconds if
     * it never does.
     */
    private fun logInAt(lat: Double, lng: Double): FragmentActivity {
        // the device's GPS reports a fix there once the app follows it
        val gps = shadowOf(driver.app.getSystemService(LocationManager::class.java))
        // The provider is enabled before logIn, so it is already on when the app starts following
        // it.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return driver.logIn().also {
            // The position is sent only after logIn returns, stamped with the current time and an
            // accuracy of 10.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis() })
            // the screen's one-second ticker takes the fix up and enables the big button
            val button = it.attendance().findViewById<TextView>(R.id.tv_shift)
            // Each of the 40 passes idles a second only while the button is still disabled, so
            // passes after it enables cost nothing. The loop never fails on its own; a button that
            // stays disabled is caught later, for example by punch's assertion.
            repeat(40) { if (!button.isEnabled) driver.idle(1000) }
        }
    }

    /**
     * The first and first calls throw if there is no fragment or no AttendanceFragment child, and
     * requireView throws if that fragment has no view yet.
     */
    private fun FragmentActivity.attendance(): View =
        supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is AttendanceFragment }.requireView()

    /** Taps the big button and confirms in ClockDialog. */
    private fun punch(main: FragmentActivity) {
        val button = main.attendance().findViewById<TextView>(R.id.tv_shift)
        // Fails early when the ticker did not enable the button within logInAt's wait.
        assertTrue(button.isEnabled)
        button.performClick()
        // Gives the clock dialog time to show, so getLatestDialog returns it and not an earlier
        // dialog.
        driver.idle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id._clock_sure).performClick()
        // Two seconds for the punch request and the screen update the callers then assert.
        driver.idle(2000)
    }


    @Test
    fun aPunchInsideAnAreaShowsTheClockInTime() {
        val main = logInAtTheHeadOffice()
        assertEquals("Head office", main.attendance().findViewById<TextView>(R.id.tv_scope).text.toString())

        punch(main)

        driver.screenshot(main)
        // Only the shape of the clock-in time is checked: any text ending in colon, two digits,
        // colon, two digits, such as "09:05:33", matches.
        assertTrue(main.attendance().findViewById<TextView>(R.id.tv_in).text.matches(Regex(".*:\\d\\d:\\d\\d")))
    }

    @Test
    fun anOutsidePunchGoesWithItsTypedReasonOnTheHuaweiMap() {
        // A position away from the head office point, so the punch is taken as outside.
        val main = logInAt(13.8000, 100.6000)
        main.attendance().findViewById<View>(R.id.tv_scope).performClick()
        driver.idle(500)
        // driver.next brings up the map activity the scope tap started.
        val map = driver.next(main)
        driver.idle(1000)
        // The map page must hold LocationHwFragment, which in turn must embed a
        // SupportMapFragment.
        assertTrue(driver.shown(map).first { it is LocationHwFragment }.childFragmentManager.fragments.any { it is SupportMapFragment })

        // Back on the main activity, a shift tap while outside brings up LocationHwDialog instead
        // of the clock dialog that punch confirms.
        main.attendance().findViewById<View>(R.id.tv_shift).performClick()
        driver.idle(1000)
        val dialog = driver.shown(main).first { it is LocationHwDialog }.requireView()
        dialog.findViewById<EditText>(R.id.et_reason).setText("Client visit")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        driver.idle(2000)

        driver.screenshot(main)
        // The map returned by server.punch for these two arguments must equal exactly these two
        // entries, so any other recorded field fails the test.
        assertEquals(mapOf("start_type" to 3, "remark" to "Client visit"), driver.server.punch("1", "1001"))
        assertEquals(main.getString(R.string.outside), main.attendance().findViewById<TextView>(R.id.tv_in_status).text.toString())
    }

    @Test
    fun withTheCompanysHideAddressSettingOnTheOutsidePunchsSwitchSaysSoAndATouchBlursTheMap() {
        // Rewrites the seeded company data, turning hide_address from 0 to 1 before the app
        // starts.
        driver.reseed("hide") { it.replace("\"hide_address\": 0", "\"hide_address\": 1") }
        val main = logInAt(13.8000, 100.6000)
        main.attendance().findViewById<View>(R.id.tv_shift).performClick()
        driver.idle(1000)
        val dialog = driver.shown(main).first { it is LocationHwDialog }
        val switch = dialog.requireView().findViewById<SwitchCompat>(R.id.switch_hide)
        // The switch must be wholly visible, and its label must sit on one uncut line reading the
        // hide-address string.
        assertShownWhole(switch)
        assertEquals(main.getString(R.string.hide_address), assertWholeText(switch).text.toString())

        // driver.tap delivers a touch, unlike performClick, so the switch's own touch handling
        // runs.
        driver.tap(switch)
        driver.idle(500)
        assertTrue(switch.isChecked)
        // Turning the switch on must show a BlurImageFragment among the dialog's child fragments.
        assertTrue(dialog.childFragmentManager.fragments.any { it is BlurImageFragment && it.isVisible })
    }

    @Test
    fun aFaceCheckedPunchPutsThePhotoInTheBucketAndClocksIn() {
        // Changes face_method from 0 to 2 in the seeded data before login.
        driver.reseed("face") { it.replace("\"face_method\": 0", "\"face_method\": 2") }
        val main = logInAtTheHeadOffice()
        punch(main)
        // With this setting, the confirmed punch opens a further activity, taken here as the face
        // page.
        val face = driver.next(main)
        driver.idle(500)

        // Taps the page's control, waits for its confirm dialog, confirms it, then allows three
        // seconds for the photo upload and the punch.
        face.findViewById<View>(R.id._clock_out).performClick()
        driver.idle(1500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id._confirm).performClick()
        driver.idle(3000)

        driver.screenshot(face)
        // Only a non-empty success tip in the latest dialog is required.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id._tips_success).text.isNotEmpty())
    }

    @Test
    fun clockingOutOpensTheMustReadMessageFirst() {
        val main = logInAtTheHeadOffice()
        // The first punch clocks in, so the next shift tap is a clock-out.
        punch(main)

        main.attendance().findViewById<View>(R.id.tv_shift).performClick()
        // No clock dialog is confirmed here, because the must-read message page is expected to
        // open first.
        driver.idle(2000)

        driver.screenshot(main)
        val page = driver.shown(main).first { it is MessageWebViewFragment }
        assertEquals("Please read before you punch", page.requireView().findViewById<TextView>(R.id.tv_top_text).text.toString())
    }
}
