/*
 * Checks that LocationCache, got through instance(context), starts with no location. It then keeps
 * a fix with accuracy 20 after a later one of 800 arrives. getLatestLocation returns that fix
 * under an accuracy limit of 50 and null under a limit of 10.
 */
package com.velmebex.location.helper

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun keepsTheLastGoodFixAndDropsInaccurateOnes() {
        val cache = LocationCache.instance(context)
        assertNull(cache.getLatestLocation())

        val now = System.currentTimeMillis()
        cache.update(LocationCacheData(13.75, 100.5, now, 20f))
        cache.update(LocationCacheData(1.0, 2.0, now, 800f))

        // A second instance(context) call sees the same fix; it is stamped now, so it falls within
        // maxTimeDelta of 5.
        val latest = LocationCache.instance(context).getLatestLocation(maxAcc = 50, maxTimeDelta = 5)!!
        assertEquals(13.75, latest.lat, 0.0)
        assertEquals(100.5, latest.lng, 0.0)
        assertNull(cache.getLatestLocation(maxAcc = 10))
    }
}
