/*
 * Opens FlashWebActivity under Robolectric with a URL extra and checks its WebView through the
 * shadow WebView and the shadow alert dialog, with ANDROID_ID set before each test. One case
 * stores a th_TH app locale and expects the page to load with Accept-Language th-TH. One hands a
 * JavaScript confirm to the chrome client and expects a visible Cancel button. One starts a
 * WebViewFragment for a terms URL inside the activity. It expects the foot button to stay disabled
 * until the page finishes, then read Agree and run the callback when clicked.
 */
package com.velmebex.express.web

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.util.storage.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Web pages: FlashWebActivity's page, its JavaScript confirm, and a terms page that must be read to the end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpressApplication::class)
class WebViewFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<ExpressApplication>()

    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    private fun openPage(url: String): FlashWebActivity {
        val intent = Intent(app, FlashWebActivity::class.java).putExtra(FlashWebActivity.WEB_PARAM_URL, url)
        return Robolectric.buildActivity(FlashWebActivity::class.java, intent).setup().get()
    }

    @Test
    fun flashWebActivityLoadsItsPageInTheAppLanguage() {
        PreferenceStorage.addCustomAppProfile("app_locale_s", "th_TH")
        val webView = openPage("https://m.example/approval").findViewById<WebView>(R.id.webView)
        assertEquals("https://m.example/approval", shadowOf(webView).lastLoadedUrl)
        // The stored th_TH reaches the header as th-TH, with the underscore turned into a hyphen.
        assertEquals("th-TH", shadowOf(webView).lastAdditionalHttpHeaders["Accept-Language"])
    }

    @Test
    fun aPagesConfirmCanBeDeclined() {
        val webView = openPage("https://m.example/approval").findViewById<WebView>(R.id.webView)
        // The JsResult lambda does nothing; the test looks only at the dialog, not at what confirm
        // or cancel reports back.
        shadowOf(webView).webChromeClient.onJsConfirm(webView, webView.url, "Delete?", JsResult {})
        // Runs whatever onJsConfirm posted to the main looper before the latest dialog is read.
        ShadowLooper.idleMainLooper()
        val cancel = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals("Cancel", cancel.text.toString())
    }

    @Test
    fun aTermsPageEnablesAgreeOnceReadAndAgreeRunsTheCallback() {
        val activity = openPage("https://m.example/")
        var agreed = false
        val terms = WebViewFragment().apply {
            finishReadingInterface("Read the full terms", "Agree") { agreed = true }
            setUrl("https://api.example//auth/tool/terms?lang=en")
        }
        activity.start(terms)
        ShadowLooper.idleMainLooper()
        val foot = terms.requireView().findViewById<Button>(R.id.btn_foot)
        assertFalse(foot.isEnabled)

        val webView = terms.requireView().findViewById<WebView>(R.id.webView)
        // Only the page-finished callback is fired; nothing scrolls the page before the button
        // becomes enabled.
        shadowOf(webView).webViewClient.onPageFinished(webView, terms.url)
        ShadowLooper.idleMainLooper()
        assertTrue(foot.isEnabled)
        assertEquals("Agree", foot.text.toString())
        foot.performClick()
        assertTrue(agreed)
    }
}
