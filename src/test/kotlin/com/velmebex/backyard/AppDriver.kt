package com.velmebex.backyard

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.guide.GuideActivity
import com.velmebex.backyard.login.PwdLoginFragment
import com.velmebex.backyard.privacy.PrivacyDialog
import com.velmebex.core.app.ExpressApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Drives the app as its host does, against the server stand-in (the develop server mode, as the
 * help view picks it): launches the activities it starts, writes a PNG of each screen reached to
 * target/screenshots and prints the activity on top. Tests that use it run with native graphics.
 */
class AppDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    var server: StubServer = StubServer.start(0)
        private set

    init {
        pointAtServer()
        ExpressApplication.serverEnv = "1"
        // what a device has: its id and name, and the permissions its user grants when asked
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun pointAtServer() {
        System.setProperty("backyard.debugApiHost", server.baseUrl().trimEnd('/'))
        System.setProperty("backyard.privacyHost", server.baseUrl().trimEnd('/'))
    }

    /** Serves, in place of the default server, one seeded from stubs/server/seed.json as [edit] changes it (kept as target/seed-[name].json). */
    fun reseed(name: String, edit: (String) -> String) {
        val seed = File("target/seed-$name.json").apply { writeText(edit(File("stubs/server/seed.json").readText())) }
        server.stop()
        server = StubServer.start(0, seed.path)
        pointAtServer()
    }

    private val launched = mutableListOf<ActivityController<*>>()

    /** Ends the activities this run launched, as leaving the app would, then the server. */
    fun stop() {
        launched.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    fun screenshot(activity: Activity) {
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        File(dir, "%03d-%s.png".format(dir.list()!!.size, activity.javaClass.simpleName)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("top activity: " + activity.javaClass.name)
    }

    /** Creates, starts and resumes the activity [intent] names, as the system would. */
    fun launch(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).also { launched += it }.setup().get().also(::screenshot) as FragmentActivity
    }

    /** Launches what [from] started last; the guide a first login opens is walked through to the screen after it. */
    fun next(from: Activity): FragmentActivity = launch(shadowOf(from).nextStartedActivity).let { if (it is GuideActivity) throughGuide(it) else it }

    /** Touches the middle of [view] through its window, as a finger does: what takes taps there gets it. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0).also { view.rootView.dispatchTouchEvent(it) }.recycle()
    }

    /** Taps the guide's button on each of its pages, as a new user does; launches the screen it opens. */
    fun throughGuide(guide: FragmentActivity): FragmentActivity {
        repeat(guide.findViewById<ViewPager>(R.id._vp_guide).adapter!!.count) {
            tap(guide.findViewById(R.id._bottom_bt))
            idle(600)
            if (!guide.isFinishing) screenshot(guide)
        }
        return next(guide)
    }

    /** Runs the main looper for [ms] while the server answers on its own threads. */
    fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    /** The fragments [activity] shows, its pages' child fragments included. */
    fun shown(activity: FragmentActivity): List<Fragment> = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filter { it.isVisible }

    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    /** Taps the confirm button of the dialog on top, then lets the app work. */
    fun confirmDialog() {
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog is AlertDialog) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else dialog.findViewById<View>(R.id.btn_confirm).performClick()
        idle(1000)
    }

    /** The launcher activity, then what it opens 1.5 s later. */
    fun startToLogin(): FragmentActivity {
        val welcome = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(1500)
        return next(welcome)
    }

    /** From the app's start, a password login as the seeded user, through what a first login meets; returns the activity it opens. */
    fun logIn(account: String = "13800000000", password: String = "abc12345"): FragmentActivity {
        val login = startToLogin()
        login.findViewById<View>(R.id.btn_login).performClick()
        idle(300)
        val loginPages = login.supportFragmentManager.fragments.first { it.isVisible }
        loginPages.requireView().findViewById<TabLayout>(R.id.tab_login).getTabAt(1)!!.select()
        idle(300)
        val form = loginPages.childFragmentManager.fragments.first { it is PwdLoginFragment }.requireView()
        form.findViewById<EditText>(R.id.et_account).setText(account)
        form.findViewById<EditText>(R.id.et_pwd).setText(password)
        form.findViewById<View>(R.id.cb_agree).performClick()
        screenshot(login)
        form.findViewById<View>(R.id.btn_login).performClick()
        idle(1500)
        return next(login).also { idle(1500); agreePrivacy(); screenshot(it) }
    }

    /** Agrees to the privacy agreement when the main screen asks, as its user must to go on. */
    private fun agreePrivacy() = ShadowDialog.getShownDialogs().filter { it is PrivacyDialog && it.isShowing }.forEach {
        it.findViewById<View>(R.id._agree).performClick()
        idle(1000)
    }
}
