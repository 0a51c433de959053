/*
 * Activity base that wraps its context with the locale from LocaleHelper and fills
 * android.R.id.content with a root fragment that subclasses supply through setRootFragment. On a
 * fresh start, onCreate calls initContainer, which either swaps out an existing top fragment or
 * loads the root one.
 */
package com.velmebex.core.activity

import android.content.Context
import android.os.Bundle
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.language.LocaleHelper
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

open class ProxyActivity : SupportActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(getNewBase(newBase))
    }

    open fun getNewBase(newBase: Context): Context? {
        return LocaleHelper.setLocal(newBase, LocaleHelper.getLocal())
    }

    protected open fun setRootFragment(): BaseFragment2? {
        return null
    }

    open fun initContainer(bundle: Bundle?) {
        val toplevelFragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (toplevelFragment is SupportFragment) {
            toplevelFragment.replaceFragment(setRootFragment(), false)
        } else if (bundle == null) {
            loadRootFragment()
        }
    }

    open fun loadRootFragment() {
        val rootFragment = setRootFragment()
        // The base setRootFragment returns null, so a subclass that does not override it closes as
        // soon as it is created.
        if (rootFragment == null) {
            finish()
            return
        }
        loadRootFragment(android.R.id.content, rootFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, the fragments already in place are kept and no root is loaded.
        if (savedInstanceState != null) return
        initContainer(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
        System.runFinalization()
    }
}
