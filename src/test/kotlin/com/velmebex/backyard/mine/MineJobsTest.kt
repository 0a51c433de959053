package com.velmebex.backyard.mine

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.backyard.AppDriver
import com.velmebex.backyard.commercialization.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The "mine" tab and what opens from it, from the app's start (see AppDriver). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineJobsTest {
    private val driver = AppDriver()

    @After
    fun stopServer() = driver.stop()

    /** Logs in and taps the "mine" tab; returns the main activity and the mine page. */
    private fun openMine(): Pair<FragmentActivity, Fragment> {
        val main = driver.logIn()
        main.findViewById<View>(R.id.tab_mine).performClick()
        driver.idle(1000)
        driver.screenshot(main)
        val mine = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is MineFragment }
        return main to mine
    }

    private fun RecyclerView.titles(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_menu).text.toString() }
    }

    /** Taps the menu row titled [title] and launches the activity it starts. */
    private fun openRow(from: FragmentActivity, menu: RecyclerView, title: String): FragmentActivity {
        menu.titles()
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_menu).text == title }.performClick()
        driver.idle(500)
        return driver.next(from).also { driver.idle(1000); driver.screenshot(it) }
    }

    @Test
    fun theMineTabShowsTheCompanyAndTheServersMenuWithItsSubMenu() {
        val (main, mine) = openMine()

        val view = mine.requireView()
        assertEquals("Velmebex Demo Co.", view.findViewById<TextView>(R.id.tv_mine).text.toString())
        val menu = view.findViewById<RecyclerView>(R.id.rv_menu)
        assertEquals(listOf("My information", "Account and safety", "Approvals", "Settings"), menu.titles())
        val sub = openRow(main, menu, "Settings")
        assertEquals("Settings", sub.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf("Language", "About"), sub.findViewById<RecyclerView>(R.id.rv_menu).titles())
    }
}
