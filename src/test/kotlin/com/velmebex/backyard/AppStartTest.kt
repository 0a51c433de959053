/*
 * These Robolectric tests cover the app's start through AppDriver: the launcher reaching the login
 * screen, the splash opening nothing once it is left by the back key, the help view's picture and
 * its server list, and a password login reaching the attendance screen. Each test gets its own
 * driver and stub server, stopped after it.
 */
package com.velmebex.backyard

import android.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import com.velmebex.backyard.attendance.AttendanceFragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.login.LoginHomeFragment
import com.velmebex.core.app.ServerMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app as its host starts it: the manifest's application and launcher activity, against the
 * server stand-in; see AppDriver. `mvn -B test -Dtest=AppStartTest` runs just this.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * JUnit builds a new instance for each test, so no server or seed state carries between tests.
     */
    private val driver = AppDriver()

    @After
    fun stopServer() = driver.stop()

    @Test
    fun theLauncherActivityOpensLoginAndItsFirstScreen() {
        val login = driver.startToLogin()

        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginHomeFragment && it.isVisible })
    }

    @Test
    fun leavingTheSplashByTheBackKeyOpensNothingAfterIt() {
        // Back is pressed before the 1.5 s that startToLogin waits on the launcher, and the check
        // runs after that same wait has passed.
        val welcome = driver.launch(driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!)
        welcome.onBackPressed()
        driver.idle(1500)

        assertNull(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun theHelpViewSaysWhatItOpensAndATouchListsTheServerEnvironments() {
        val login = driver.startToLogin()
        val help = login.window.decorView.findViewWithTag<ImageView>(0x1000111)
        assertShownWhole(help)
        assertPicture(R.drawable.fragmentation_help, help)

        driver.tap(help)
        driver.idle(100)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The dialog lists every ServerMode name, in the enum's order.
        assertEquals(ServerMode.values().map { it.name }, (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
    }

    @Test
    fun aPasswordLoginOpensTheAttendanceScreenWithTodaysShift() {
        val main = driver.logIn()

        assertEquals(MainActivity::class.java, main.javaClass)
        val attendance = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is AttendanceFragment }
        // The shift time comes from the stub server's seed.
        assertEquals("09:00", attendance.requireView().findViewById<TextView>(R.id.tv_in_set).text.toString())
    }
}
