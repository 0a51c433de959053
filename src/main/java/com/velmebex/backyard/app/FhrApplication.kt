/*
 * At app start, this swaps Typeface's static SANS_SERIF default for a font asset chosen by the
 * current locale's language. It then initializes the maps SDK of whichever mobile services the
 * device offers.
 */
package com.velmebex.backyard.app

import android.content.Context
import android.graphics.Typeface
import com.velmebex.express.util.AvailabilityChecker
import com.velmebex.language.LocaleHelper
import com.huawei.hms.maps.MapsInitializer
import dagger.hilt.android.HiltAndroidApp
import java.lang.reflect.Field
import com.google.android.gms.maps.MapsInitializer as GmsMapsInitializer

@HiltAndroidApp
class FhrApplication : Hilt_FhrApplication() {
    override fun onCreate() {
        super.onCreate()

        val mm = LocaleHelper.getLocal().language
        // A substring match, so any language code containing "my" takes the first asset, while
        // every other locale gets the second.
        if (mm.contains("my")) {
            setDefaultFont(this, "SANS_SERIF", "Zawgyi-One-20051130.ttf")
        } else {
            setDefaultFont(this, "SANS_SERIF", "Prompt-Light.ttf")
        }

        // GMS is checked first, so it wins when both are present, and when neither is available no
        // maps SDK is initialized.
        if (AvailabilityChecker.isGmsAvailable()) {
            GmsMapsInitializer.initialize(this)
        } else if (AvailabilityChecker.isHmsAvailable()) {
            MapsInitializer.initialize(this)
        }
    }

    fun setDefaultFont(context: Context, staticTypefaceFieldName: String?, fontAssetName: String?) {
        val regular = Typeface.createFromAsset(context.getAssets(), fontAssetName)
        replaceTypefaceField(staticTypefaceFieldName, regular)
    }

    // Swaps one of Typeface's static default fonts via reflection
    private fun replaceTypefaceField(fieldName: String?, value: Typeface) {
        try {
            // A null fieldName throws here, uncaught, while a missing field only prints a trace
            // and leaves the system font unchanged.
            val defaultField: Field = Typeface::class.java.getDeclaredField(fieldName!!)
            defaultField.setAccessible(true)
            defaultField.set(null, value)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
