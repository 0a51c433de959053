/*
 * Drives the mine tab and the screens opened from it. Each test logs in through AppDriver, and the
 * driver's server is stopped afterwards. Menus are read by measuring and laying out each
 * RecyclerView at a fixed size, then taking the title of each row. Rows and buttons start
 * activities, which driver.next or driver.launch brings up. Activities started for a result get
 * their results back by hand through the activity result registry. call sends raw HTTP requests to
 * the server as another client, so tests can register users, log in elsewhere and check what the
 * server holds.
 */
package com.velmebex.backyard.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velmebex.backyard.AppDriver
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.welcome.WelcomeActivity
import com.velmebex.language.LocaleHelper
import com.velmebex.widget.tabview.TabView
import com.velmebex.widget.titlebar.TitleBar
import com.velmebex.express.user.UserDataServiceFileImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.net.HttpURLConnection
import java.net.URL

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
        // The tab opens the mine page, and a second of idling lets it load.
        main.findViewById<View>(R.id.tab_mine).performClick()
        driver.idle(1000)
        driver.screenshot(main)
        // MineFragment is looked up among the children of the main activity's first fragment;
        // first throws if it is not there.
        val mine = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it is MineFragment }
        return main to mine
    }

    private fun RecyclerView.rows(): List<View> {
        // Measures exactly 1080 wide and at most 4000 tall, then lays out, so the list attaches
        // its rows. childCount counts only attached children, so rows beyond that height are not
        // returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Every row must have a tv_menu text view; otherwise findViewById gives null and this throws.
     */
    private fun RecyclerView.titles() = rows().map { it.findViewById<TextView>(R.id.tv_menu).text.toString() }

    /** Sends [body] to the server stand-in as another client would; returns the answer's text. */
    private fun call(path: String, body: String? = null, token: String = "", device: String = "other-phone"): String {
        val http = URL(driver.server.baseUrl() + path).openConnection() as HttpURLConnection
        // With the default empty token, the header is "Bearer " with nothing after it.
        http.setRequestProperty("Authorization", "Bearer $token")
        // Defaults to "other-phone"; tests pass another id when they must ask as a particular
        // device.
        http.setRequestProperty("X-DEVICE-ID", device)
        http.setRequestProperty("Content-Type", "application/json")
        // With a body, output is enabled and the bytes written, which makes HttpURLConnection send
        // a POST; without one it stays a GET.
        if (body != null) http.apply { doOutput = true; outputStream.write(body.toByteArray()) }
        // Answers of 400 and above are read from the error stream, so a failed call returns its
        // body instead of throwing.
        return (if (http.responseCode < 400) http.inputStream else http.errorStream).readBytes().decodeToString()
    }

    /** Registers [mobile] with the server (password abc12345) through its own code steps. */
    private fun register(mobile: String) {
        // Requests an SMS code for the number, with sms_captcha_type 1.
        call("auth/app/smsCaptcha", """{"mobile":"$mobile","sms_captcha_type":1}""")
        val check = call("auth/app/checkRegisterSmsCode", """{"mobile":"$mobile","verify_code":"${driver.server.lastCode(mobile)}"}""")
        // Cuts the token from the raw JSON with a regex, taking the word characters after
        // security_token":". The !! fails the test if the answer has no token.
        val token = Regex("security_token\":\"(\\w+)").find(check)!!.groupValues[1]
        // Registers with that token, with the password given twice.
        call("auth/app/register", """{"mobile":"$mobile","security_token":"$token","password":"abc12345","re_password":"abc12345"}""")
    }

    /** Taps the menu row titled [title] and launches the activity it starts. */
    private fun openRow(from: FragmentActivity, menu: RecyclerView, title: String): FragmentActivity {
        // Matches a row by its exact title; first throws if no laid-out row has it.
        menu.rows().first { it.findViewById<TextView>(R.id.tv_menu).text == title }.performClick()
        driver.idle(500)
        // driver.next brings up the activity the tap started. The screenshot follows a second of
        // idling.
        return driver.next(from).also { driver.idle(1000); driver.screenshot(it) }
    }

    @Test
    fun theMineTabShowsTheCompanyAndTheServersMenuWithItsSubMenuAndAbout() {
        val (main, mine) = openMine()

        val view = mine.requireView()
        assertEquals("Velmebex Demo Co.", view.findViewById<TextView>(R.id.tv_mine).text.toString())
        val menu = view.findViewById<RecyclerView>(R.id.rv_menu)
        // The four titles must match in this order.
        assertEquals(listOf("My information", "Account and safety", "Approvals", "Settings"), menu.titles())
        val sub = openRow(main, menu, "Settings")
        assertEquals("Settings", sub.findViewById<TextView>(R.id.tv_title).text.toString())
        val subMenu = sub.findViewById<RecyclerView>(R.id.rv_menu)
        assertEquals(listOf("Language", "About"), subMenu.titles())
        val about = openRow(sub, subMenu, "About")
        // The About page must show version "1.0.0".
        assertEquals("1.0.0", about.findViewById<TextView>(R.id._version).text.toString())
    }

    @Test
    fun loggingOutTellsTheServerClearsTheUserAndOpensLogin() {
        val (main, mine) = openMine()
        // The token is read before logging out, since logout clears the stored user.
        val token = UserDataServiceFileImpl.instance.getUserData()!!.access_token

        mine.requireView().findViewById<View>(R.id.btn_logout).performClick()
        driver.idle(300)
        // Confirms the logout dialog.
        driver.confirmDialog()

        assertNull(UserDataServiceFileImpl.instance.getUserData())
        // The intent's component must name LoginActivity; the activity is only read from the
        // intent, not launched.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The old token, sent as the default other device, must now get an answer containing code
        // 10401.
        assertTrue(call("auth/user/info", token = token).contains("\"code\":10401"))
    }

    @Test
    fun anInvitedUserAcceptsTheCompanysInvitation() {
        // The number is registered straight on the server, before the app logs it in.
        register("13800000001")
        val shell = driver.logIn("13800000001")
        // After login, the screen must name the inviting company.
        assertTrue(shell.findViewById<TextView>(R.id.tv_org).text.contains("Velmebex Demo Co."))

        shell.findViewById<View>(R.id.btn_accept).performClick()
        driver.idle(1500)

        // single() requires exactly one employment, and its c_id must be "1001".
        assertEquals("1001", UserDataServiceFileImpl.instance.getUserData()!!.employed!!.single().c_id)
    }

    @Test
    fun choosingBurmeseRestartsTheAppInBurmese() {
        val (main, mine) = openMine()
        val settings = openRow(main, mine.requireView().findViewById(R.id.rv_menu), "Settings")
        val language = openRow(settings, settings.findViewById(R.id.rv_menu), "Language")

        // Picks the option with id _language_my, then taps the title bar's right text.
        language.findViewById<View>(R.id._language_my).performClick()
        language.findViewById<TitleBar>(R.id._language_title).tvRight.performClick()
        driver.idle(1000)

        // The change must start WelcomeActivity and leave "my" as the stored language.
        val restart = shadowOf(language).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, restart.component!!.className)
        assertEquals("my", LocaleHelper.getLocal(false).language)
    }

    /** Opens "Account and safety" from the mine tab. */
    private fun openAccount(): FragmentActivity {
        val (main, mine) = openMine()
        return openRow(main, mine.requireView().findViewById(R.id.rv_menu), "Account and safety")
    }

    /** Taps [tab] on [from] and launches the activity it starts for a result. */
    private fun openForResult(from: FragmentActivity, tab: Int): Pair<FragmentActivity, IntentForResult> {
        from.findViewById<View>(tab).performClick()
        driver.idle(500)
        // Reads, and removes from the shadow's queue, the intent started for a result. It is kept
        // so its request code can carry the result back later.
        val sent = shadowOf(from).nextStartedActivityForResult
        return driver.launch(sent.intent).also { driver.idle(1000); driver.screenshot(it) } to sent
    }

    /** Hands the result [done] finished with to [from], which started it as [sent]. */
    private fun returnResult(from: FragmentActivity, sent: IntentForResult, done: FragmentActivity) {
        // The two activities were launched separately by the test. So the result code and intent
        // that [done] set are dispatched to [from]'s registry under the original request code.
        from.activityResultRegistry.dispatchResult(sent.requestCode, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        driver.idle(300)
    }

    /**
     * From "Account and safety": taps [tab], then the screen's button, types [value] into [field],
     * has the server send its code, enters it and submits; hands each screen's result back.
     */
    private fun changeByCode(tab: Int, field: Int, value: String): FragmentActivity {
        val account = openAccount()
        // The tab opens the bind page, and its submit button opens the input page; both are
        // started for a result.
        val (bind, bindSent) = openForResult(account, tab)
        val (input, inputSent) = openForResult(bind, R.id.btn_submit)
        input.findViewById<EditText>(field).setText(value)
        input.findViewById<View>(R.id.tv_send).performClick()
        driver.idle(1000)
        // The code the server last sent to the typed value.
        input.findViewById<EditText>(R.id.et_captcha).setText(driver.server.lastCode(value))
        input.findViewById<View>(R.id.btn_submit).performClick()
        driver.idle(1000)
        // Submitting a correct code must finish the input page.
        assertTrue(input.isFinishing)
        // Results go back innermost first, input to bind and then bind to account, so each screen
        // gets the result of the one it started.
        returnResult(bind, inputSent, input)
        returnResult(account, bindSent, bind)
        return account
    }

    @Test
    fun bindingANewEmailSendsACodeAndStoresTheAddress() {
        val account = changeByCode(R.id.tb_email, R.id.et_email, "new@example.com")

        // The account row must show the new address, and the stored user must hold it too.
        assertEquals("new@example.com", account.findViewById<TabView>(R.id.tb_email).tvMiddle.text.toString())
        assertEquals("new@example.com", UserDataServiceFileImpl.instance.getUserData()!!.user_info!!.email)
        val token = UserDataServiceFileImpl.instance.getUserData()!!.access_token
        // Asks as device "a1b2c3d4e5f60718" with the app's token; the answer must contain the new
        // address.
        assertTrue(call("auth/user/info", token = token, device = "a1b2c3d4e5f60718").contains("new@example.com"))
    }

    @Test
    fun quittingAnotherLoggedInDeviceRemovesItFromTheList() {
        // A second login for the same phone, sent from the default "other-phone" device.
        call("auth/app/passwordLogin", """{"mobile":"13800000000","email":"","password":"abc12345"}""")
        val account = openAccount()
        val devices = openForResult(account, R.id.tb_devices).first
        val list = devices.findViewById<RecyclerView>(R.id.rv_device)
        // The device list must show exactly two rows.
        assertEquals(2, list.rows().size)

        // Exactly one row may show its quit control, and that control is tapped; single throws if
        // none or several do.
        list.rows().single { it.findViewById<View>(R.id.tv_logout).visibility == View.VISIBLE }.findViewById<View>(R.id.tv_logout).performClick()
        driver.idle(1000)

        // The list is measured again, and only one row may remain.
        assertEquals(1, list.rows().size)
        val token = UserDataServiceFileImpl.instance.getUserData()!!.access_token
        // Counts "client_name" in the server's device list; exactly one must remain.
        assertEquals(1, Regex("client_name").findAll(call("app/staff/getLoginDevice", token = token, device = "a1b2c3d4e5f60718")).count())
    }

    @Test
    fun changingThePhoneNumberChecksTheSmsCodeAndShowsTheNewNumber() {
        val account = changeByCode(R.id.tb_phone, R.id.et_phone, "0812345678")

        // The phone row must show the new number.
        assertEquals("0812345678", account.findViewById<TabView>(R.id.tb_phone).tvMiddle.text.toString())
        val token = UserDataServiceFileImpl.instance.getUserData()!!.access_token
        // The server's user info must now hold the new mobile number.
        assertTrue(call("auth/user/info", token = token, device = "a1b2c3d4e5f60718").contains("\"mobile\":\"0812345678\""))
    }
}
