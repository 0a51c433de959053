package com.velmebex.backyard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.login.LoginHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * server stand-in. Each screen reached is written to target/screenshots as a PNG, and the activity
 * on top is printed. `mvn -B test -Dtest=AppStartTest` runs just this.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private fun screenshot(activity: Activity) {
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        File(dir, activity.javaClass.simpleName + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("top activity: " + activity.javaClass.name)
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also(::screenshot)
    }

    @Test
    fun theLauncherActivityOpensLoginAndItsFirstScreen() {
        val server = StubServer.start(0)
        System.setProperty("backyard.debugApiHost", server.baseUrl().trimEnd('/'))
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val welcome = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
            val login = launch(shadowOf(welcome).nextStartedActivity) as FragmentActivity

            assertEquals(LoginActivity::class.java, login.javaClass)
            assertTrue(login.supportFragmentManager.fragments.any { it is LoginHomeFragment && it.isVisible })
        } finally {
            server.stop()
        }
    }
}
