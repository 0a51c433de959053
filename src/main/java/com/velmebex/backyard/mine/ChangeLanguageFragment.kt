/*
 * Lets the user pick one of four app languages on a settings screen. Tapping a row moves the tick
 * mark and records a pending choice in languageChoice, which is the only state linking the rows to
 * the title bar's right button. That button stores the chosen Locale through LocaleHelper,
 * restarts the task at WelcomeActivity and then calls the shared MineViewModel's updateLanguage.
 * The tick shown on open comes from LocaleHelper's current locale.
 */
package com.velmebex.backyard.mine

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy

import com.velmebex.backyard.app.FhrApplication
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClick
import com.velmebex.backyard.welcome.WelcomeActivity
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.language.LocaleHelper

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_language_setting_layout.*

class ChangeLanguageFragment : BaseFragment2() {

    // The ViewModel comes from the host activity's store and factory, so fragments in the same
    // activity share one MineViewModel instance.
    private val viewModelLazy = createViewModelLazy(
        MineViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private val viewModel by viewModelLazy

    override fun getLayoutRes(): Int {
        return R.layout.fragment_language_setting_layout
    }

    // Pending selection: 0 means no row tapped yet, 1 Thai, 2 English, 3 Simplified Chinese, 4
    // Burmese. Only the right-button handler reads it.
    private var languageChoice = 0

    private fun restartApp() {
        // makeRestartActivityTask builds an intent that clears the existing task and makes
        // WelcomeActivity its new root, so every screen is recreated under the stored locale.
        val intent = Intent.makeRestartActivityTask(
            ComponentName(_mActivity, WelcomeActivity::class.java)
        )
        startActivity(intent)
    }

    // The tick is the end drawable of the TextView. Passing 0 as the resource removes it, so false
    // hides the tick.
    private fun setTickVisible(view: TextView, isVisible: Boolean) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isVisible) R.drawable.icon_list_tick else 0,
            0
        )
    }

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        _language_title.back.debounceClick(this) {
            _mActivity.finish()
        }
        _language_title.tvRight.debounceClick(this) {
            // With languageChoice still 0, no branch matches, so nothing is stored and there is no
            // restart, but updateLanguage below still runs.
            when (languageChoice) {
                // Thai
                1 -> {
                    LocaleHelper.setLocal(_mActivity, Locale("th", "TH"))
                    LocaleHelper.setLocal(_mActivity, Locale("th", "TH"))
                    restartApp()
                }
                // English
                2 -> {
                    LocaleHelper.setLocal(_mActivity, Locale.ENGLISH)
                    LocaleHelper.setLocal(_mActivity, Locale.ENGLISH)
                    restartApp()
                }
                // Simplified Chinese
                3 -> {
                    LocaleHelper.setLocal(_mActivity, Locale.SIMPLIFIED_CHINESE)
                    LocaleHelper.setLocal(_mActivity, Locale.SIMPLIFIED_CHINESE)
                    restartApp()
                }
                // Burmese
                4 -> {
                    LocaleHelper.setLocal(_mActivity, Locale("my", "MM"))
                    LocaleHelper.setLocal(_mActivity, Locale("my", "MM"))
                    val font = "SANS_SERIF"
                    (ExpressApplication.instance() as? FhrApplication)?.setDefaultFont(ExpressApplication.instance(), font, "Zawgyi-One-20051130.ttf")
                    restartApp()
                }
            }
            // update language
            viewModel.updateLanguage()
        }

        // tick the current language
        val local = LocaleHelper.getLocal().toString()
        // Matching uses Locale.toString(). For example, Locale("th", "TH") gives "th_TH",
        // Locale.ENGLISH gives "en" and Locale.SIMPLIFIED_CHINESE gives "zh_CN".
        when {
            local == Locale("th", "TH").toString() -> {
                setTickVisible(_language_th, true)
                setTickVisible(_language_en, false)
                setTickVisible(_language_zh, false)
                setTickVisible(_language_my, false)
            }
            local == Locale.ENGLISH.toString() -> {
                setTickVisible(_language_th, false)
                setTickVisible(_language_en, true)
                setTickVisible(_language_zh, false)
                setTickVisible(_language_my, false)
            }
            local == Locale.SIMPLIFIED_CHINESE.toString() -> {
                setTickVisible(_language_th, false)
                setTickVisible(_language_en, false)
                setTickVisible(_language_zh, true)
                setTickVisible(_language_my, false)
            }
            // This literal string also ticks the Chinese row.
            local == "zh-CN#Hans" -> {
                setTickVisible(_language_th, false)
                setTickVisible(_language_en, false)
                setTickVisible(_language_zh, true)
                setTickVisible(_language_my, false)
            }
            local == Locale("my", "MM").toString() -> {
                setTickVisible(_language_th, false)
                setTickVisible(_language_en, false)
                setTickVisible(_language_zh, false)
                setTickVisible(_language_my, true)
            }
            else -> {
                setTickVisible(_language_th, false)
                setTickVisible(_language_en, false)
                setTickVisible(_language_zh, true)
                setTickVisible(_language_my, false)
            }
        }


        // Each row handler ticks only its own row and records its number. Nothing is stored until
        // the right button is tapped, so backing out discards the choice.
        _language_th.debounceClick(this) {
            setTickVisible(_language_th, true)
            setTickVisible(_language_en, false)
            setTickVisible(_language_zh, false)
            setTickVisible(_language_my, false)
            languageChoice = 1
        }
        _language_en.debounceClick(this) {
            setTickVisible(_language_th, false)
            setTickVisible(_language_en, true)
            setTickVisible(_language_zh, false)
            setTickVisible(_language_my, false)
            languageChoice = 2
        }
        _language_zh.debounceClick(this) {
            setTickVisible(_language_th, false)
            setTickVisible(_language_en, false)
            setTickVisible(_language_zh, true)
            setTickVisible(_language_my, false)
            languageChoice = 3
        }
        _language_my.debounceClick(this) {
            setTickVisible(_language_th, false)
            setTickVisible(_language_en, false)
            setTickVisible(_language_zh, false)
            setTickVisible(_language_my, true)
            languageChoice = 4
        }

        // The observer body is empty, so the update result does not change this screen.
        viewModel.updateLanguageResult.observe(viewLifecycleOwner) {
        }
    }
}
