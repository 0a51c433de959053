package com.velmebex.backyard.attendance

import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import com.velmebex.backyard.attendance.data.AttendanceDataSource
import com.velmebex.backyard.attendance.data.AttendanceRepository
import com.velmebex.backyard.attendance.work.Constant
import com.velmebex.backyard.attendance.work.ImageUtils
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.app.fetchCallUrl
import com.velmebex.core.image.AsyncUploadImage
import com.velmebex.core.image.LocalFileData
import com.velmebex.core.netx.SingleResult
import com.velmebex.express.attendance.AttendanceBody
import com.velmebex.express.login.LoginDataSource
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.WorkAttendanceData
import com.velmebex.express.net.NetworkModule
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.location.helper.LocationCache
import com.velmebex.location.helper.LocationCacheData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.Event
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** The attendance jobs through the view model, the service named in the manifest and the OSS upload, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpressApplication::class)
class AttendanceJobsTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<ExpressApplication>()
    private val viewModel = AttendanceViewModel(AttendanceRepository(AttendanceDataSource()))

    @Before
    fun logInAtTheHeadOffice() {
        System.setProperty("backyard.debugApiHost", server.baseUrl().trimEnd('/'))
        ExpressApplication.serverEnv = "1"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Test phone")
        val module = NetworkModule()
        val client = module.provideOkHttpClient(app, module.provideInterceptors(app.mConfig), module.provideNetworkInterceptors())
        val login = await { LoginDataSource(module.provideByRetrofit(client)).pwdLogin(PwdLoginRequestBody("13800000000", "", "abc12345")) }
        UserDataServiceFileImpl.instance.saveUserInfo((login as SingleResult.Success).data)
        LocationCache.instance(app).update(LocationCacheData(13.7565, 100.5020, System.currentTimeMillis(), 10f))
    }

    private fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        GlobalScope.launch(Dispatchers.Unconfined) { result = runCatching { block() } }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    private fun <T> LiveData<Event<T>>.next(request: () -> Unit): SingleResult<T?> {
        val before = value
        request()
        return await {
            while (value === before) kotlinx.coroutines.delay(5)
            value!!.peekContent()
        }
    }

    @Test
    fun aPunchInsideAnAreaClocksIn() {
        val status = viewModel.attendanceStatusResult.next { viewModel.attendanceStatus() } as SingleResult.Success<WorkAttendanceData?>
        val day = status.data!!
        assertEquals(1, day.work_type)
        assertEquals(2, day.area_list!!.size)

        val location = LocationCache.instance(app).getLatestLocation()!!
        val body = AttendanceBody(day.work_type, 1, day.attendance_date!!, (System.currentTimeMillis() / 1000).toString(), location.lat, location.lng, "", "", "home", 2)
        assertTrue(viewModel.attendanceResult.next { viewModel.attendance(body) } is SingleResult.Success)

        val after = (viewModel.attendanceStatusResult.next { viewModel.attendanceStatus() } as SingleResult.Success).data!!
        assertNotEquals(0, after.start_at)
        assertEquals(2, after.work_type)
    }

    @Test
    fun theFacePhotoIsPutToTheBucketAndVerified() {
        val path = Constant.DIR_ROOT + "source.jpg"
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        assertTrue(ImageUtils.save(frame, path, Bitmap.CompressFormat.JPEG))
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = androidx.lifecycle.Lifecycle.State.RESUMED }
        }

        val (stored, slot) = await {
            AsyncUploadImage.asyncSingleUpload(app, owner.lifecycleScope, LocalFileData(path), fetchCallUrl(), "app/attendance/format_url")
        }

        assertTrue(stored)
        val bytes = server.uploaded(slot!!.object_key)
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xD8, bytes[1].toInt() and 0xFF)
        assertTrue(viewModel.imageVerifyResult.next { viewModel.imageVerify(slot.object_key) } is SingleResult.Success)
    }
}
