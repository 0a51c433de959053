/*
 * Shows the user info screen from a layout resource. Back closes the hosting activity. The basic
 * info row opens FlashWebActivity at a URL that the app config builds for "baseInfo".
 */
package com.velmebex.backyard.mine

import android.os.Bundle
import android.view.View
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.web.FlashWebActivity
import com.velmebex.widget.tabview.TabView
import com.velmebex.widget.titlebar.TitleBar
import org.jetbrains.anko.internals.AnkoInternals
import com.velmebex.backyard.R as BackyardR

class UserInfoFragment : BaseFragment2() {

    override fun getLayoutRes(): Int = R.layout.fragment_user_info

    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        requireView().findViewById<TitleBar>(BackyardR.id.tb_title).back.debounceClick(this) {
            // Back always finishes the activity and never pops a fragment.
            _mActivity.finish()
        }
        requireView().findViewById<TabView>(BackyardR.id._user_info).tvMiddle.text = UserDataServiceFileImpl.instance.getUserData()?.let {
            ""
        }
        requireView().findViewById<TabView>(BackyardR.id.basicInfo).debounceClick(this) {
            // The URL is passed as an extra under WEB_PARAM_URL, the key FlashWebActivity exposes
            // for it.
            AnkoInternals.internalStartActivity(
                    requireActivity(), FlashWebActivity::class.java,
                    arrayOf(FlashWebActivity.WEB_PARAM_URL to ExpressApplication.instance().mConfig.getAppHostUrl(false, "baseInfo").toString())
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
