/*
 * Drives LoginDataSource through the Retrofit client that NetworkModule builds, against a
 * StubServer started once for the whole class. Before each test, the debug API host property is
 * pointed at that server and a device id and name are written to settings. Each test builds a new
 * data source and blocks in await until the suspending call returns. The cases are a good password
 * login, a wrong password that comes back as a Fail with code 2005, and an expired token. That
 * token gives 10401, clears the stored user and starts LoginActivity from the top activity.
 */
package com.velmebex.express.login

import android.app.Activity
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.SingleResult
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.net.NetworkModule
import com.velmebex.express.user.UserDataServiceFileImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** The login data source through the app's NetworkModule stack, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpressApplication::class)
class LoginDataSourceTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 is passed, so tests reach the server only through the address that baseUrl()
            // reports.
            server = StubServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<ExpressApplication>()

    @Before
    fun pointAtServer() {
        // trimEnd drops a trailing slash from the base URL before it is stored as the API host;
        // this runs before each test body calls dataSource().
        System.setProperty("backyard.debugApiHost", server.baseUrl().trimEnd('/'))
        ExpressApplication.serverEnv = "1"
        // what a device has: its id and its name
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
    }

    /**
     * Builds the stack afresh on each call: an OkHttp client from app.mConfig's interceptors plus
     * the network interceptors, then Retrofit over that client.
     */
    private fun dataSource(): LoginDataSource {
        val module = NetworkModule()
        val client = module.provideOkHttpClient(app, module.provideInterceptors(app.mConfig), module.provideNetworkInterceptors())
        return LoginDataSource(module.provideByRetrofit(client))
    }

    /** Runs a call; Retrofit answers on the main looper, which is pumped until it does. */
    private fun <T> await(block: suspend () -> T): T {
        // Holds either the value or the exception the block threw, so a failing call is rethrown
        // by getOrThrow on the test thread.
        var result: Result<T>? = null
        // Unconfined starts the block at once on the test thread; after a suspension it carries on
        // on whatever thread resumed it.
        GlobalScope.launch(Dispatchers.Unconfined) { result = runCatching { block() } }
        // Gives up after 10 seconds; result is then still null and the !! below throws.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The short sleep lets work off the main thread move forward between pumps of the
            // looper.
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    @Test
    fun passwordLoginAnswersWithTheUserAndToken() {
        val result = await { dataSource().pwdLogin(PwdLoginRequestBody("13800000000", "", "abc12345")) }
        // If the call came back as a Fail, this cast throws and the test fails there.
        val data = (result as SingleResult.Success).data
        assertEquals("13800000000", data.user_info?.mobile)
        assertTrue(data.access_token.isNotEmpty())
    }

    @Test
    fun aWrongPasswordReachesTheCallerAsItsBusinessCode() {
        val result = await { dataSource().pwdLogin(PwdLoginRequestBody("13800000000", "", "wrong999")) }
        assertEquals(2005, (result as SingleResult.Fail).code)
    }

    @Test
    fun anExpiredLoginSendsTheAppToTheLoginScreen() {
        // Logs in first to get a real user record, then stores it with only its token swapped for
        // "expired".
        val user = (await { dataSource().pwdLogin(PwdLoginRequestBody("13800000000", "", "abc12345")) } as SingleResult.Success).data
        UserDataServiceFileImpl.instance.saveUserInfo(user.copy(access_token = "expired"))
        // Gives the app a top activity; its shadow records the LoginActivity intent that the 10401
        // answer starts.
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()

        val result = await { dataSource().selectCompany() }

        assertEquals(10401, (result as SingleResult.Fail).code)
        assertNull(UserDataServiceFileImpl.instance.getUserData())
        assertEquals("com.velmebex.backyard.login.LoginActivity", shadowOf(top).nextStartedActivity.component?.className)
    }
}
