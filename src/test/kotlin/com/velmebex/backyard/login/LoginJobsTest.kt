/*
 * Drives the login, register and forgotten-password screens from the app's start under Robolectric
 * with native graphics. Before each test the stored user is cleared; after it, the driver's server
 * is stopped. Helpers reach a starting page, fill forms through small View extensions and check
 * layout through shared assertions for the agreement box and the password eyes. Flows move between
 * activities through driver.next, driver.launch or confirmToNext. Each test ends by asserting
 * which activity or fragment is shown, or what the server now accepts.
 */
package com.velmebex.backyard.login

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.velmebex.backyard.AppDriver
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.assertOnOneRow
import com.velmebex.backyard.assertPicture
import com.velmebex.backyard.assertShownWhole
import com.velmebex.backyard.assertWholeText
import com.velmebex.backyard.wordOn
import com.velmebex.backyard.account.fogotpwd.InputAccountFragment
import com.velmebex.backyard.account.fogotpwd.PwdSetNewFragment
import com.velmebex.backyard.account.fogotpwd.ResetEmailCaptchaFragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.guide.GuideActivity
import com.velmebex.backyard.register.RegisterFragment
import com.velmebex.backyard.register.SmsCaptchaFragment
import com.velmebex.backyard.safe.EmailFragment
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.team.audit.TeamApplyAuditFragment
import com.velmebex.backyard.account.fogotpwd.ResetPwdActivity
import com.velmebex.backyard.register.RegisterActivity
import com.velmebex.express.user.UserDataServiceFileImpl
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The login screens' jobs from the app's start (one-time code, register, forgotten password), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJobsTest {
    /**
     * A new instance, and so a new driver, for each test.
     */
    private val driver = AppDriver()

    @After
    fun stopServer() = driver.stop()

    /** A fresh install: no user stored (the user holder keeps it for the process). */
    @Before
    fun noStoredUser() = UserDataServiceFileImpl.instance.clearUserInfo()

    /** The visible fragment of [activity] that is a [T], looking into child fragments. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T = driver.shown(activity).filterIsInstance<T>().first()

    /**
     * Throws if no shown fragment is a T or if it has no view. The returned root is what the View
     * extensions below search from.
     */
    private inline fun <reified T : Fragment> screen(activity: FragmentActivity): View = shown<T>(activity).requireView()

    /**
     * setText changes the field directly, with no key events; text watchers on the field still
     * fire.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * performClick runs the click listener without a touch. touch instead goes through driver.tap
     * and then idles.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** Types the code the server sent to [address] into the six code cells of [form]. */
    private fun View.typeCode(address: String) = driver.server.lastCode(address).forEachIndexed { i, c ->
        findViewById<TextView>(listOf(R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3, R.id.tv_code_4, R.id.tv_code_5, R.id.tv_code_6)[i]).text = c.toString()
    }

    /** Touches the view [id] of this form, as a finger does, and lets the app take it. */
    private fun View.touch(id: Int) = driver.tap(findViewById(id)).also { driver.idle(100) }

    /** Checks that the agreement box stands shown at the start of its words' row, and that a touch ticks it. */
    private fun View.tickAgreement() {
        val box = findViewById<CheckBox>(R.id.cb_agree)
        assertShownWhole(box)
        // The box must end exactly where the agreement words begin, with their vertical centres at
        // most a pixel apart.
        assertOnOneRow(box, findViewById(R.id.tv_protocol))
        // The box must start unticked, so the touch that ticks it shows that the touch took
        // effect. On the register form, ticking it also sends the form.
        assertFalse(box.isChecked)
        touch(R.id.cb_agree)
        assertTrue(box.isChecked)
    }

    /**
     * Checks that the eye [eyeId] stands shown at the end of the row of the password field [fieldId], and that a first
     * touch shows the password and a second hides it again, the eye saying each time what a touch does.
     */
    private fun View.eye(eyeId: Int, fieldId: Int) {
        // findViewById returns null for a missing id, and assertShownWhole then fails on it.
        val eye = findViewById<View>(eyeId)
        val field = findViewById<EditText>(fieldId)
        assertShownWhole(eye)
        // The eye must start exactly where the field ends, on the same row.
        assertOnOneRow(field, eye)
        // Checks one state: the password counts as shown exactly when the field's transformation
        // is not a PasswordTransformationMethod. A CheckBox eye must then read the "hide" string
        // whole; an ImageView eye must show icon_eye when shown and icon_eye_no when hidden.
        fun shows(password: Boolean) {
            assertEquals(password, field.transformationMethod !is PasswordTransformationMethod)
            if (eye is CheckBox) assertEquals(eye.context.getString(R.string.hide), assertWholeText(eye).text.toString())
            else assertPicture(if (password) R.mipmap.icon_eye else R.mipmap.icon_eye_no, eye as ImageView)
        }
        // Starts hidden, then two touches must show the password and hide it again, so an eye that
        // flips only once fails.
        shows(false)
        touch(eyeId)
        shows(true)
        touch(eyeId)
        shows(false)
    }

    /** Confirms the dialog on top of [from] and launches the activity that opens. */
    private fun confirmToNext(from: FragmentActivity): FragmentActivity = driver.confirmDialog().let { driver.next(from) }


    /** From the app's start to the login screen's password page. */
    private fun passwordPage(): FragmentActivity {
        val login = driver.startToLogin()
        login.findViewById<View>(R.id.btn_login).performClick()
        driver.idle(300)
        // The first visible fragment of the login activity is taken as the pager host that holds
        // the tabs.
        val pages = login.supportFragmentManager.fragments.first { it.isVisible }
        // Selects the second tab, index 1, as the password page. getTabAt gives null past the last
        // tab, and !! makes that throw here.
        pages.requireView().findViewById<TabLayout>(R.id.tab_login).getTabAt(1)!!.select()
        driver.idle(300)
        return login
    }

    /** From the app's start, the password page sends [account] and [password]. */
    private fun passwordLogin(account: String, password: String): FragmentActivity = passwordPage().also { login ->
        screen<PwdLoginFragment>(login).run {
            type(R.id.et_account, account)
            type(R.id.et_pwd, password)
            // Runs after typing, so the toggles act on a filled field, and it leaves the password
            // hidden again before sending.
            eye(R.id.iv_pwd_eye, R.id.et_pwd)
            tickAgreement()
            // Tapping login comes last, after the agreement is ticked.
            tap(R.id.btn_login)
        }
    }

    /** From the app's start, the one-time code page sends a code to [account]. */
    private fun sendCode(account: String): FragmentActivity {
        val login = driver.startToLogin()
        login.findViewById<View>(R.id.btn_login).performClick()
        driver.idle(300)
        // No tab is selected, so the page shown after the login button is the one-time code page.
        screen<CaptchaLoginFragment>(login).run {
            type(R.id.et_account, account)
            tickAgreement()
            tap(R.id.btn_send)
        }
        // Waits for the code request and any dialog it brings; callers then type the code or
        // confirm that dialog.
        driver.idle(1000)
        driver.screenshot(login)
        return login
    }

    @Test
    fun aStoredUserGoesFromTheLauncherStraightToTheMainScreen() {
        // logIn stores a user in the process-wide holder, so the later start finds one.
        driver.logIn()
        val login = driver.startToLogin()
        driver.idle(300)

        // The next activity must be MainActivity, which means the login screen was passed over.
        assertEquals(MainActivity::class.java, driver.next(login).javaClass)
    }

    /** The guide a first login opens, from the app's start. */
    private fun firstLoginsGuide(): FragmentActivity {
        val login = passwordLogin("13800000000", "abc12345")
        driver.idle(1500)
        // nextStartedActivity removes the intent it returns from the shadow's queue, so it is read
        // only once here.
        return driver.launch(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aFirstLoginShowsTheGuidesThreePagesThenTheMainScreen() {
        val guide = firstLoginsGuide()
        val pager = guide.findViewById<ViewPager>(R.id._vp_guide)

        assertEquals(GuideActivity::class.java, guide.javaClass)
        // The adapter must hold exactly three pages.
        assertEquals(3, pager.adapter!!.count)
        // Each pass checks the page index, then that both the continue and skip controls are
        // wholly visible with their word inside them, then taps the continue word. The third tap
        // must hand over to MainActivity.
        repeat(3) { page ->
            assertEquals(page, pager.currentItem)
            for ((id, text) in listOf(R.id._bottom_bt to R.string.guide_continue, R.id._exit to R.string.skip)) {
                val control = guide.findViewById<View>(id)
                assertShownWhole(control)
                assertEquals(guide.getString(text), wordOn(control).text.toString())
            }
            // The touch lands on the word drawn over the continue button, where a finger would
            // reach it.
            driver.tap(wordOn(guide.findViewById(R.id._bottom_bt)))
            driver.idle(600)
        }
        assertEquals(MainActivity::class.java, driver.next(guide).javaClass)
    }

    @Test
    fun theGuidesSkipOnItsFirstPageOpensTheMainScreen() {
        val guide = firstLoginsGuide()
        // Skip is tried on the first page only.
        driver.tap(wordOn(guide.findViewById(R.id._exit)))
        driver.idle(600)

        assertEquals(MainActivity::class.java, driver.next(guide).javaClass)
    }

    @Test
    fun theBackKeyOnTheGuideOpensTheMainScreenInItsPlace() {
        val guide = firstLoginsGuide()
        // Calls onBackPressed directly, as the back key would.
        guide.onBackPressed()

        assertTrue(guide.isFinishing)
        assertEquals(MainActivity::class.java, driver.next(guide).javaClass)
    }

    @Test
    fun aTenDigitPasswordLogsInByEmail() {
        // Replaces the seeded password with a ten-digit one before the app starts; the account
        // typed is an e-mail address.
        driver.reseed("ten-digit-password") { it.replace("\"password\": \"abc12345\"", "\"password\": \"0812345678\"") }
        val login = passwordLogin("staff@example.com", "0812345678")
        driver.idle(1500)

        assertEquals(MainActivity::class.java, driver.next(login).javaClass)
    }

    @Test
    fun aWrongPasswordOffersTheResetWithTheTypedAccount() {
        val login = passwordLogin("staff@example.com", "wrong999")
        driver.idle(1000)
        driver.screenshot(login)
        // The failed login brings a dialog, and confirming it must open ResetPwdActivity.
        val reset = confirmToNext(login)

        assertEquals(ResetPwdActivity::class.java, reset.javaClass)
        // The account field there must carry the address typed on the login page.
        assertEquals("staff@example.com", screen<InputAccountFragment>(reset).findViewById<EditText>(R.id.et_account).text.toString())
    }

    @Test
    fun anUnregisteredPhoneIsOfferedTheSignUpWithIt() {
        // The server knows no user with this number, so its dialog offers sign-up, and confirming
        // that dialog opens registration.
        val register = confirmToNext(sendCode("0899999999"))

        assertEquals("0899999999", screen<RegisterFragment>(register).findViewById<EditText>(R.id.et_phone).text.toString())
        assertEquals(RegisterActivity::class.java, register.javaClass)
    }

    @Test
    fun aOneTimeCodeLoginOpensTheMainScreen() {
        val login = sendCode("staff@example.com")
        // typeCode fills the six cells with the code the server last sent to this address. No
        // button is tapped, so filling them must be what submits.
        screen<CaptchaLoginInputFragment>(login).typeCode("staff@example.com")
        driver.idle(1500)

        assertEquals(MainActivity::class.java, driver.next(login).javaClass)
    }

    /** From the app's start, the register page. */
    private fun registerPage(): FragmentActivity = driver.startToLogin().also { login ->
        login.findViewById<View>(R.id.btn_register).performClick()
        driver.idle(300)
    }

    @Test
    fun untickingTheAgreementOnAFilledRegisterFormOnlyUnticksIt() {
        val form = screen<RegisterFragment>(registerPage())
        // Ticks the box, fills the form, then unticks it. The untick must neither send the form
        // nor raise a dialog.
        form.tickAgreement()
        form.type(R.id.et_phone, "0812345678")
        form.type(R.id.et_pwd, "new12345")
        form.type(R.id.et_pwd_confirm, "new12345")
        form.touch(R.id.cb_agree)

        assertFalse(form.findViewById<CheckBox>(R.id.cb_agree).isChecked)
        // assertNotEquals(true, ...) passes when no dialog was ever shown (null) and when the
        // latest one is closed.
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun aNewAccountRegistersAndAppliesToJoinTheTeamByItsInviteCode() {
        val login = registerPage()
        val form = screen<RegisterFragment>(login)
        form.type(R.id.et_phone, "0812345678")
        form.type(R.id.et_pwd, "new12345")
        form.type(R.id.et_pwd_confirm, "new12345")
        form.eye(R.id.iv_pwd_eye, R.id.et_pwd)
        form.eye(R.id.iv_pwd_confirm_eye, R.id.et_pwd_confirm)
        form.tickAgreement() // ticking the agreement sends the form
        driver.idle(1000)
        driver.screenshot(login)
        // The SMS code page follows; filling its six cells submits the code.
        screen<SmsCaptchaFragment>(login).typeCode("0812345678")
        driver.idle(1500)
        // After the code comes the account-safety activity. Skipping its e-mail step brings a
        // dialog, and confirming it opens the team activity.
        val safe = driver.next(login)
        screen<EmailFragment>(safe).tap(R.id.tv_skip)
        val team = confirmToNext(safe)
        screen<TeamInputCodeFragment>(team).run {
            // Fills in the invite code, first name and last name, then joins.
            type(R.id.fragment_tic_code, "VELME12345")
            type(R.id.fragment_tic_first_name, "Nok")
            type(R.id.fragment_tic_last_name, "Test")
            tap(R.id.fragment_tic_join)
        }
        driver.idle(1000)
        // Confirms the dialog that the join request brings.
        driver.confirmDialog()
        driver.idle(1000)
        driver.screenshot(team)

        // Throws unless a TeamApplyAuditFragment is shown.
        shown<TeamApplyAuditFragment>(team)
        driver.server.audit("0812345678", "1001", true) // throws unless the application is waiting
    }

    /** From the app's start, the forgotten-password pages to the one that takes the code sent to the e-mail. */
    private fun resetCodePage(): FragmentActivity {
        // The forgot link is on the password page. The e-mail is typed first so the reset flow
        // starts with it.
        val login = passwordPage()
        screen<PwdLoginFragment>(login).run {
            type(R.id.et_account, "staff@example.com")
            tap(R.id.tv_forgot_pwd)
        }
        val reset = driver.next(login)
        // Next must send a code to the account's e-mail and show ResetEmailCaptchaFragment.
        screen<InputAccountFragment>(reset).tap(R.id.btn_next)
        driver.idle(1000)
        return reset
    }

    @Test
    fun theBackKeyOnTheEmailCodePageGoesBackToTheAccount() {
        val reset = resetCodePage()
        shown<ResetEmailCaptchaFragment>(reset)
        reset.onBackPressed()
        driver.idle(500)

        // Exactly one fragment may be shown afterwards, the account page; a code page still shown
        // alongside it fails the list equality.
        assertEquals(listOf(InputAccountFragment::class.java), driver.shown(reset).map { it.javaClass })
    }

    @Test
    fun aForgottenPasswordIsResetByEmailAndTheNewOneLogsIn() {
        val reset = resetCodePage()
        // Entering the e-mail code must move on to the new-password page.
        screen<ResetEmailCaptchaFragment>(reset).typeCode("staff@example.com")
        driver.idle(1000)
        screen<PwdSetNewFragment>(reset).run {
            type(R.id.et_pwd, "new12345")
            type(R.id.et_conform_pwd, "new12345")
            eye(R.id.iv_pwd_eye, R.id.et_pwd)
            eye(R.id.iv_pwd_confirm_eye, R.id.et_conform_pwd)
            tap(R.id.btn_submit)
        }
        driver.idle(1000)
        // Submitting the new password must finish the reset activity.
        assertEquals(true, reset.isFinishing)

        // A fresh login by phone must accept the new password and reach MainActivity.
        assertEquals(MainActivity::class.java, driver.logIn("13800000000", "new12345").javaClass)
    }
}
