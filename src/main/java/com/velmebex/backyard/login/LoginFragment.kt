/*
 * Shows a login screen with a one-time-code page and a password page in a ViewPager tied to tabs,
 * and fills a guide image list from the activity-scoped GuideViewModel. initView decides first:
 * when the join-team check passes it sets mIsJoinTeam, and initBiz and initObservers then return
 * early. Otherwise initView installs the LoginAdapter that the guide observer later casts and
 * writes into, so that observer relies on initView having run. When a stored access token is
 * non-empty, initBiz refreshes user data in a coroutine.
 */
package com.velmebex.backyard.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LoginBinding
import androidx.viewbinding.ViewBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.guide.GuideViewModel
import com.velmebex.backyard.guide.adapter.GuideRecyclerAdapter
import com.velmebex.backyard.login.adapter.LoginAdapter
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.netx.onSuccess
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.guide.data.GuideData
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.express.utils.ScreenRatioUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set only in initView; when true, both initBiz and initObservers skip all their work.
     */
    private var mIsJoinTeam = false
    private lateinit var mViewBind: LoginBinding
    private val mGuideViewModel: GuideViewModel by activityViewModels()

    @Inject
    lateinit var mAdapter: GuideRecyclerAdapter

    /**
     * Holds the guide entry matched to this screen, which is also saved to preferences and copied
     * into both login pages.
     */
    var mGuideData: GuideData? = null
    private var defaultPhone:String=""

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB{
        // Finds the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection and
        // keeps the result in mViewBind for the other methods. Passing false leaves attaching the
        // view to the caller; the cast to VB is unchecked.
        val m = LoginBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        mViewBind = m.invoke(null, inflater, container, false) as LoginBinding
        return mViewBind as VB
    }

    override fun initBiz() {
        if (mIsJoinTeam) {
            return
        }
        // Starts the guide request whose result arrives through the observer set in initObservers.
        mGuideViewModel.guideData()
        // Missing user data or a null token ends the method here, and an empty token skips the
        // coroutine.
        val token = UserDataServiceFileImpl.instance.getUserData()?.access_token ?: return
        if (token.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                AnalysisUtil.sendRegistrationToServer()
                LoginBiz.reqUserData()
                // A missing intent or extra counts as true.
                val isJump = _mActivity.intent?.getBooleanExtra("key_data", true) ?: true
                // isJoinTeam() returns false, so this branch does not start the team screen.
                if (isJump && isJoinTeam()) {
                    // Passes TeamInputCodeFragment's canonical name under "fragment_class_name" to
                    // FhrShellActivity.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        FhrShellActivity::class.java,
                        arrayOf("fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName)
                    )
                }
            }
        }
    }

    private fun isJoinTeam(): Boolean {
        return false
    }

    private fun toStepTime() {
        with(ExpressApplication.instance()) {
            // The call runs on the application context rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed to start the settings screen.
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun initObservers() {
        if (mIsJoinTeam) {
            return
        }
        mGuideViewModel.guideData.observe(viewLifecycleOwner, {
            it.onSuccess { code, msg, data ->
                val screenSize = ScreenRatioUtil.getRatio(_mActivity)
                val mData: MutableList<GuideData> = ArrayList()
                // Keeps only entries whose size equals the screen ratio. For example, with sizes
                // A, B, A and ratio A, the first and third entries are kept and only the first is
                // used.
                data.forEach {
                    if (it.size == screenSize) {
                        mData.add(it)
                    }
                }
                // If nothing matches, the guide list gets no adapter and nothing is saved.
                if (mData.isNotEmpty()) {
                    mViewBind.rvGuide.adapter = mAdapter
                    mAdapter.updateData(mData[0].data)
                    //保存网络引导图数据
                    mGuideData = mData[0]
                    PreferenceStorage.saveAnyObject("key_guide_data", mGuideData)
                    (mViewBind.vpLogin.adapter as LoginAdapter).getVerifyCodeLoginFragment().mGuideData =
                        mGuideData
                    (mViewBind.vpLogin.adapter as LoginAdapter).getPwdLoginFragment().mGuideData =
                        mGuideData
                }
            }
        })
    }

    override fun initView() {
        val isJump = _mActivity.intent?.getBooleanExtra("key_data", true) ?: true
         defaultPhone = arguments?.getString("account_phone")?:""

        if (isJump && isJoinTeam()) {
            mIsJoinTeam = true
            return
        }
        // The adapter must exist before the default phone is pushed to its two pages below.
        mViewBind.vpLogin.adapter = LoginAdapter(this@LoginFragment)
        mViewBind.tabLogin.tabMode = TabLayout.MODE_SCROLLABLE
        (mViewBind.vpLogin.adapter as LoginAdapter).getPwdLoginFragment().mDefaultPhone = defaultPhone
        (mViewBind.vpLogin.adapter as LoginAdapter).getVerifyCodeLoginFragment().mDefaultPhone = defaultPhone
        // With autoRefresh set to true, tabs are rebuilt when the adapter changes. Only positions
        // 0 and 1 get labels, padded with spaces.
        TabLayoutMediator(mViewBind.tabLogin, mViewBind.vpLogin, true) { tab, position ->
            when (position) {
                0 -> {
                    tab.setText("  ${getString(R.string.otp_login)}  ")
                }
                1 -> {
                    tab.setText("  ${getString(R.string.password_login)}  ")
                }
            }
        }.attach()
    }


    override fun initListener() {
    }

    override fun onBackPressedSupport(): Boolean {
        // Replaces this screen with LoginHomeFragment, and returning true consumes the back press.
        startWithPop(LoginHomeFragment())
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
