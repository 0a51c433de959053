/*
 * These tests check what the main screen does after a full login through AppDriver. Each test
 * drives taps and back keys, then checks the shown fragments, the URLs the WebViews loaded, the
 * posted notifications or the started activities. The web host property points the pages the app
 * opens at a fixed local address.
 */
package com.velmebex.backyard

import android.app.NotificationManager
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.push.RemoteMessage
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.privacy.PrivacyDialog
import com.velmebex.express.message.FlashHmsMessageService
import com.velmebex.message.ui.MessageListFragment
import com.velmebex.message.ui.web.MessageWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The main screen's jobs from the app's start (AppDriver): the privacy agreement, the messages tab, the web pages its buttons open, and the page a push message names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainJobsTest {
    private val driver = AppDriver()

    /**
     * This runs after driver is built, because initializers run in order of declaration, and
     * before any test; the leave and approval tests expect their URLs on this host.
     */
    init {
        System.setProperty("backyard.debugWebHost", "http://127.0.0.1:7795")
    }

    @After
    fun stopServer() {
        driver.stop()
        // Cleared so the host does not leak into other test classes in the same JVM.
        System.clearProperty("backyard.debugWebHost")
    }

    private fun RecyclerView.titles(): List<String> {
        // With no real window, the list is measured by hand at 1080 wide and at most 4000 high,
        // then laid out. Only the rows laid out are children, so titles returns those rows, not
        // every item in the adapter.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvNewsTitle).text.toString() }
    }

    /** Taps the view [id] on the screen, lets the app work for [ms] and takes a screenshot. */
    private fun FragmentActivity.tap(id: Int, ms: Long) {
        // performClick calls the listener directly, unlike driver.tap, which sends touches through
        // the window.
        findViewById<View>(id).performClick()
        driver.idle(ms)
        driver.screenshot(this)
    }

    /**
     * Robolectric's WebView fetches nothing; its shadow records the last URL it was asked to load.
     */
    private fun View.loadedUrl() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun theMainScreenAsksForThePrivacyAgreementUntilTheUserAgrees() {
        driver.logIn() // agrees when the main screen asks
        // single fails unless exactly one PrivacyDialog was shown; logIn agreed to it, so it is no
        // longer showing.
        val asked = ShadowDialog.getShownDialogs().filterIsInstance<PrivacyDialog>().single()
        assertEquals("Privacy policy", asked.findViewById<TextView>(R.id._title)!!.text.toString())
        assertEquals(false, asked.isShowing)

        // A second start as the logged-in user reaches MainActivity without filling the form. The
        // count of PrivacyDialogs stays at one, so the agreement is not asked for again.
        val login = driver.startToLogin()
        driver.idle(300)
        val main = driver.next(login)
        driver.idle(1500)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is PrivacyDialog })
    }

    @Test
    fun theMessagesTabListsTheServersMessagesAndOpensOne() {
        val main = driver.logIn()
        main.tap(R.id.tab_message, 2000)
        val list = driver.shown(main).first { it is MessageListFragment }.requireView().findViewById<RecyclerView>(R.id.rv_news)
        assertEquals(listOf("Welcome to Velmebex Demo Co.", "New attendance rules"), list.titles())

        // The row at index 1 holds the second message, which is why id=2 is expected in the URL
        // below.
        list.getChildAt(1).performClick()
        driver.idle(1500)
        driver.screenshot(main)
        val page = driver.shown(main).first { it is MessageWebViewFragment } as MessageWebViewFragment
        assertEquals(driver.server.baseUrl() + "web/msg?id=2", page.url)
        assertEquals(main.getString(R.string.messageTitle), page.requireView().findViewById<TextView>(R.id.tv_title).text.toString())

        // the device's back key
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        driver.idle(1500)
        val back = driver.shown(main).first { it is MessageListFragment }.requireView().findViewById<RecyclerView>(R.id.rv_news)
        assertEquals(2, back.titles().size)
    }

    @Test
    fun theMessageListStaysWholeAtItsEnd() {
        // This inserts messages 3 to 27, 25 of them, at the head of the seed's list. With the two
        // the default seed yields, the list should total 27.
        driver.reseed("messages") { seed -> seed.replace("\"messages\": [",
            "\"messages\": [" + (3..27).joinToString("") { """{"id": "$it", "c_id": "1001", "name": "Notice $it", "created_at": ${1717203600 + it}},""" }) }
        val main = driver.logIn()
        main.tap(R.id.tab_message, 2000)
        val list = driver.shown(main).first { it is MessageListFragment }.requireView().findViewById<RecyclerView>(R.id.rv_news)

        // the user scrolls to the list's end twice: the second page comes, then nothing more
        val rows = (1..2).map { list.smoothScrollToPosition(list.adapter!!.itemCount - 1); driver.idle(2000); list.adapter!!.itemCount }
        driver.screenshot(main)
        // rows holds the adapter's count after each scroll to the end. 27 both times means the
        // second scroll loaded nothing more.
        assertEquals(listOf(27, 27), rows)
    }

    @Test
    fun aPushMessageInTheBackgroundIsPostedOnTheAppsChannel() {
        // the app is up with no screen open, and the push SDK hands the service a message
        Robolectric.buildService(FlashHmsMessageService::class.java).create().get()
            .onMessageReceived(RemoteMessage("hms", mapOf("message_title" to "Shift change", "message_content" to "Tomorrow starts at 10:00", "badge" to "1"), null))

        val notifications = driver.app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(notifications).allNotifications.single()
        // getNotificationChannel returns null for a channel the app never created.
        assertNotNull(notifications.getNotificationChannel(posted.channelId))
    }

    @Test
    fun theLeaveButtonOpensTheLeavePageOnTheWebHost() {
        val main = driver.logIn()
        main.tap(R.id.tb_leave, 500)

        assertEquals("http://127.0.0.1:7795/approval/attendance/leave", driver.next(main).window.decorView.loadedUrl())
    }

    @Test
    fun theApprovalsTabShowsTheApprovalPage() {
        val main = driver.logIn()
        main.tap(R.id.tab_approve, 500)

        // view is null for a fragment without one, hence the safe call.
        val page = driver.shown(main).first { it.view?.findViewById<WebView>(R.id.webView) != null }
        assertEquals("http://127.0.0.1:7795/approval", page.requireView().loadedUrl())
    }

    @Test
    fun aPushMessagesOpenPathIsCarriedFromTheLauncherToItsPage() {
        driver.logIn()
        val tap = driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!
            .putExtra("open_path", "flashhr://fe/page?path=account")
        val welcome = driver.launch(tap)
        driver.idle(1500)
        val login = driver.next(welcome)
        driver.idle(300)
        val main = driver.next(login)
        driver.idle(1000)

        // MainActivity opens the path's page by starting an activity; its fragment_class_name
        // extra is checked here.
        val page = shadowOf(main).nextStartedActivity
        assertEquals("com.velmebex.backyard.account.AccountManagerFragment", page.getStringExtra("fragment_class_name"))
    }
}
