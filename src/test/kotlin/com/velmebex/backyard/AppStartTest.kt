package com.velmebex.backyard

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.velmebex.backyard.attendance.AttendanceFragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.login.LoginHomeFragment
import com.velmebex.backyard.login.PwdLoginFragment
import com.velmebex.core.app.ExpressApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app as its host starts it: the manifest's application and launcher activity, against the
 * server stand-in (the develop server mode, as the help view picks it). Each screen reached is
 * written to target/screenshots as a PNG, and the activity on top is printed.
 * `mvn -B test -Dtest=AppStartTest` runs just this.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private lateinit var server: StubServer
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var shots = 0

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("backyard.debugApiHost", server.baseUrl().trimEnd('/'))
        ExpressApplication.serverEnv = "1"
        // what a device has: its id and name, and the permissions its user grants when asked
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    private fun screenshot(activity: Activity) {
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        File(dir, "${shots++}-${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("top activity: " + activity.javaClass.name)
    }

    private fun launch(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also(::screenshot) as FragmentActivity
    }

    /** Runs the main looper for [ms] while the server answers on its own threads. */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    private fun startToLogin(): FragmentActivity {
        val welcome = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(1500)
        return launch(shadowOf(welcome).nextStartedActivity)
    }

    @Test
    fun theLauncherActivityOpensLoginAndItsFirstScreen() {
        val login = startToLogin()

        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginHomeFragment && it.isVisible })
    }

    @Test
    fun aPasswordLoginOpensTheAttendanceScreenWithTodaysShift() {
        val login = startToLogin()
        login.findViewById<View>(R.id.btn_login).performClick()
        idle(300)
        val loginPages = login.supportFragmentManager.fragments.first { it.isVisible }
        loginPages.requireView().findViewById<TabLayout>(R.id.tab_login).getTabAt(1)!!.select()
        idle(300)
        val form = loginPages.childFragmentManager.fragments.first { it is PwdLoginFragment }.requireView()
        form.findViewById<EditText>(R.id.et_account).setText("13800000000")
        form.findViewById<EditText>(R.id.et_pwd).setText("abc12345")
        form.findViewById<View>(R.id.cb_agree).performClick()
        screenshot(login)
        form.findViewById<View>(R.id.btn_login).performClick()
        idle(1500)

        val main = launch(shadowOf(login).nextStartedActivity)
        idle(1500)
        screenshot(main)
        val attendance = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is AttendanceFragment }
        assertEquals("09:00", attendance.requireView().findViewById<TextView>(R.id.tv_in_set).text.toString())
    }
}
