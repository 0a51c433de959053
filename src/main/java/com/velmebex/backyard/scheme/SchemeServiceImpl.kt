/*
 * Turns app-scheme URIs and parameter bundles into navigation: native fragments, activities,
 * in-app web pages, the system browser or a home tab, and returns an int code for each outcome.
 * process(uri) accepts only the SchemeService scheme and host, folds the path and query into a
 * Bundle and passes it to process(bundle); any other URI is handed to the system as a VIEW intent.
 * process(bundle) switches on the type key, and the "page" type goes on to dispatchPage.
 * dispatchPage resolves the path through directMap or a few named cases, and sends any other path
 * back out as a new scheme intent.
 */
package com.velmebex.backyard.scheme

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.account.AccountManagerFragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.mine.AppAboutFragment
import com.velmebex.backyard.mine.ChangeLanguageFragment
import com.velmebex.backyard.mine.LanguageSetActivity
import com.velmebex.backyard.mine.UserInfoFragment
import com.velmebex.backyard.scan.AuthByBarcodeFragment
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.BundleUtils
import com.velmebex.express.web.FlashWebActivity
import com.velmebex.express.web.image.ImageDownloader
import com.velmebex.message.ui.web.MessageWebViewFragment
import me.yokeyword.fragmentation.SupportActivity
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class SchemeServiceImpl(private val mContext: Context) : SchemeService {

    /**
     * directMap maps a "path" value to a pair of launch kind and fragment class name. dispatchPage
     * looks it up before its named cases. Every entry listed here uses FRAGMENT_TYPE.
     */
    companion object {
        const val FRAGMENT_TYPE = "fragment"
        const val ACTIVITY_TYPE = "activity"
        val directMap =
            mapOf(
                "myinfo" to Pair(FRAGMENT_TYPE, UserInfoFragment::class.java.canonicalName),
                "about" to Pair(FRAGMENT_TYPE, AppAboutFragment::class.java.canonicalName),
                "account" to Pair(FRAGMENT_TYPE, AccountManagerFragment::class.java.canonicalName),
                "language" to Pair(FRAGMENT_TYPE, ChangeLanguageFragment::class.java.canonicalName)
            )
    }

    /**
     * Returns -1 when the bundle has no "path", and 3 once a directMap entry is launched. In every
     * other case it returns bizResult, which the "page" caller passes as 4, including when
     * saveimage has no image.
     */
    private fun dispatchPage(paramBundle: Bundle, bizResult: Int): Int {
        val pageValue = paramBundle.getString(SchemeKeys.KEY_PAGEPATH)
        if (pageValue == null) {
            return -1
        } else {
            // dt is null for paths missing from the map, so both kind checks fail and control
            // falls through to the when below.
            val dt = directMap[pageValue]
            if (dt?.first == FRAGMENT_TYPE) {
                // Both branches pass the fragment class name and the whole param bundle under
                // "params". Only the target activity differs.
                if (pageValue == "language") { //语言统一用 LanguageSetActivity
                    mContext.startActivity<LanguageSetActivity>(
                        "fragment_class_name" to dt?.second,
                        "params" to paramBundle
                    )
                } else {
                    mContext.startActivity<FhrShellActivity>(
                        "fragment_class_name" to dt?.second,
                        "params" to paramBundle
                    )
                }
                return 3
            } else if (dt?.first == ACTIVITY_TYPE) {
                // Activity entries first save null user info, then start the class as the root of
                // a fresh task. The second value must be non-null here.
                UserDataServiceFileImpl.instance.saveUserInfo(null)
                val intent =
                    Intent.makeRestartActivityTask(ComponentName(mContext, dt?.second!!))
                mContext.startActivity(intent)
                return 3
            } else {
                when (pageValue) {
                    "message" -> {
                        // 消息中心
                        val top = ExpressApplication.instance().mTopActivity
                        // The message page is pushed only when the top activity is a
                        // SupportActivity. Otherwise nothing opens, but bizResult is still
                        // returned. A missing "url" becomes an empty string.
                        if (top is SupportActivity) {
                            val messageFragment = MessageWebViewFragment()
                            messageFragment.setUrl(paramBundle.getString("url") ?: "")
                            val title = ExpressApplication.instance()
                                .getString(com.velmebex.backyard.attendance.R.string.messageTitle)
                            messageFragment.setTitleText(title)
                            messageFragment.setZoomable(true)
                            messageFragment.setWithTitleBack(true)
                            top.start(messageFragment)
                        }
                    }
                    "saveimage" -> {
                        // 保存图片
                        val pathUrl = paramBundle.getString("image")
                        // A null or empty "image" returns before any dialog is shown. This is also
                        // what keeps the later pathUrl!! from throwing.
                        if (TextUtils.isEmpty(pathUrl)) {
                            return bizResult
                        }
                        // The download starts only after the user confirms. The cancel button just
                        // closes the dialog.
                        mContext.alert(R.string.save_image_to_local) {
                            negativeButton(mContext.getString(R.string.cancel)) {
                            }
                            positiveButton(mContext.getString(R.string.confirm)) {
                                val imageDownloader = ImageDownloader()
                                imageDownloader.downloadUrl(mContext, pathUrl!!)
                            }
                        }.show()
                    }
                    "rootlogin" -> {
                        LoginBiz.toLogin("trace_to_login", "trace_action_scheme_root")
                    }
                    else -> {
                        try {
                            val v = Intent()
                            v.action = Intent.ACTION_VIEW
                            v.addCategory(Intent.CATEGORY_DEFAULT)
                            v.data = Uri.parse(SchemeService.PREFIX + pageValue)
                            v.putExtra(SchemeKeys.KEY_BIZPARAM, paramBundle)
                            mContext.startActivity(v)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return bizResult
    }

    /**
     * 解析 scheme
     * 数据格式, 具体参考 [SchemeKeys]
     */
    override fun process(uri: Uri): Int {
        if (uri.scheme != null &&
            SchemeService.SCHEME.equals(uri.scheme, true) &&
            SchemeService.HOST.equals(uri.host, true)
        ) {
            val bundle = Bundle()
            bundle.putString(SchemeKeys.KEY_TYPE, uri.path?.drop(1))
            val params = BundleUtils.serialBundle(uri.encodedQuery)
            bundle.putBundle(SchemeKeys.KEY_BIZPARAM, params)
            return process(bundle)
        } else {
            // A foreign URI returns -1 whether or not some activity opened it.
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return -1
        }
    }

    override fun process(bundle: Bundle): Int {
        val type = bundle.getString(SchemeKeys.KEY_TYPE)
        val params = bundle.getBundle(SchemeKeys.KEY_BIZPARAM)
        // -2 is returned only when the type is empty and the bizparam bundle is also absent. A
        // type without params continues, and the "page" type requires params to be present.
        if (TextUtils.isEmpty(type) && params == null) {
            return -2
        } else {
            when (type) {
                "auth" -> {
                    mContext.startActivity<FhrShellActivity>(
                        "fragment_class_name" to AuthByBarcodeFragment::class.java.canonicalName,
                        "params" to params
                    )
                    return 3
                }
                "html" -> {
                    // jump to h5 with param(url)
                    val pathUrl = params?.getString("url")
                    // The "html" type needs a non-empty "url" in params. It returns -3 without
                    // one, and 3 once FlashWebActivity is started.
                    return if (TextUtils.isEmpty(pathUrl)) {
                        -3
                    } else {
                        mContext.startActivity<FlashWebActivity>(FlashWebActivity.WEB_PARAM_URL to pathUrl)
                        3
                    }
                }
                "browser" -> {
                    // 浏览器
                    val pathUrl = params?.getString("url")
                    // -5 means no url was given. 5 is returned even when no browser could handle
                    // the URL.
                    if (TextUtils.isEmpty(pathUrl)) {
                        return -5
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pathUrl))
                            mContext.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        return 5
                    }
                }
                "page" -> {
                    // jump to native page
                    return dispatchPage(params!!, 4)
                }
                "tab" -> {
                    // jump to home page and show item with index
                    val tabId = params?.getString("index")
                    // The "index" value is passed through as a string extra named "check_tab", and
                    // it may be null.
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("check_tab", tabId)
                    mContext.startActivity(intent)
                    return 1
                }
                "broadcast" -> {
                    // "broadcast" is acknowledged with code 6 and triggers no navigation here.
                    return 6
                }
            }
            // 0 covers a null type or any type not listed above, as long as params were present.
            return 0
        }
    }
}
