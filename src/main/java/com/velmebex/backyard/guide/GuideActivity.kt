/*
 * Shows the guide screen in an activity whose window draws edge to edge. On API 19 only, it sets
 * translucent status and navigation flags. From API 21 up, it sets layout flags and makes both bar
 * colours transparent.
 */
package com.velmebex.backyard.guide

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.velmebex.FhrShellActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideActivity : FhrShellActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is an equality check, so only KitKat takes this branch, and API 20 gets neither
        // branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
        // Lay the content out behind transparent status and navigation bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // These flags change only the layout: the bars stay shown, and content extends beneath
            // them with stable insets.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.systemUiVisibility = option
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
    }

}
