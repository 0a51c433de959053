/*
 * About screen that shows the installed app's version name and has three links: service agreement,
 * terms of use and privacy policy. Each link opens in a new WebViewFragment pushed with start. The
 * title bar's back button finishes the whole hosting activity, not just this fragment. Every click
 * goes through debounceClick, bound to this fragment.
 */
package com.velmebex.backyard.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velmebex.backyard.R
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.express.core.BaseURL
import com.velmebex.express.web.WebViewFragment
import com.velmebex.widget.titlebar.TitleBar

class AppAboutFragment : BaseFragment2() {

    /**
     * The layout comes from the commercialization module's R, while the view ids below come from
     * this module's R.
     */
    override fun getLayoutRes(): Int = com.velmebex.backyard.commercialization.R.layout.fragment_app_about

    /**
     * 获取当前版本号
     */
    private fun getVersionName(): String {
        // 获取packagemanager的实例
        var versionName: String
        // Any failure in the package lookup gives an empty string, so the version label is left
        // blank instead of crashing the screen.
        try {
            val packageManager = _mActivity.getPackageManager()
            val packInfo =
                packageManager.getPackageInfo(_mActivity.getPackageName(), 0)
            versionName = packInfo.versionName
        } catch (e: java.lang.Exception) {
            versionName = ""
        }
        return versionName
    }

    /**
     * Views are found through requireView rather than the view parameter. Each link builds a fresh
     * WebViewFragment and sets its url before it is started.
     */
    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        requireView().findViewById<TitleBar>(R.id.tb_title).back.debounceClick(this) {
            _mActivity.finish()
        }

        val versionName = requireView().findViewById<TextView>(R.id._version)
        versionName.text = getVersionName()
        val protocolBtn = requireView().findViewById<TextView>(R.id.fragment_about_protocol)
        protocolBtn.debounceClick(this) {
            start(
                WebViewFragment().apply {
                    url = BaseURL.serviceAgreementUrl()
                }
            )
        }
        val useProtocolBtn = requireView().findViewById<TextView>(R.id.fragment_about_use_protocol)
        useProtocolBtn.debounceClick(this) {
            start(
                WebViewFragment().apply {
                    url = BaseURL.termUseAgreementUrl()
                }
            )
        }

        val privacyProtocolText = requireView().findViewById<TextView>(R.id.fragment_about_privacy_protocol)
        privacyProtocolText.debounceClick(this) {
            start(
                WebViewFragment().apply {
                    url = BaseURL.privacyUrl()
                }
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
