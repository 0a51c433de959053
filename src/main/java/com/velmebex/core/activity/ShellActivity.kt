/*
 * Activity that builds its root fragment from the intent: FRAGMENT_KEY holds a fragment class name
 * and PARAMS_KEY an optional argument bundle. Touches go first to the top BaseFragment2, which can
 * consume them.
 */
package com.velmebex.core.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.velmebex.core.fragment.BaseFragment2

open class ShellActivity : ProxyActivity() {
    companion object {
        const val FRAGMENT_KEY = "fragment_class_name"
        const val PARAMS_KEY = "params"
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        (getTopFragment() as? BaseFragment2)?.run {
            if(this.dispatchTouchEvent(ev)) return true
        }
        return super.dispatchTouchEvent(ev)
    }
    
    
    /**
     * True, the default, for a white status bar: its icons are then drawn dark.
     */
    open fun statusBarIsWhiteColor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        //设置状态栏字体颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && statusBarIsWhiteColor()) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
    }
    override fun setRootFragment(): BaseFragment2 {
        val fragmentKey = intent.getStringExtra(FRAGMENT_KEY)
        if (TextUtils.isEmpty(fragmentKey)) {
            throw RuntimeException("fragment class must not nul")
        }
        // The class needs a public no-argument constructor and must extend BaseFragment2;
        // otherwise reflection or the cast throws.
        val clazz = Class.forName(fragmentKey!!)
        val baseFragment = clazz.newInstance() as BaseFragment2
        val bundle = intent.getBundleExtra(PARAMS_KEY)
        if (bundle != null) {
            baseFragment.arguments = bundle
        }
        return baseFragment
    }
}
