/*
 * Acts as the entry screen of the login flow: it either sends a user with a saved session onward
 * or offers register and login buttons. initView checks whether the stored user record has a cid.
 * If it does, isJoinTeam launches MainActivity and finishes the host activity, and mIsJoinTeam
 * then makes initListener and initBiz return early. Otherwise, when a stored access token exists,
 * initBiz reports registration, requests user data and, if there is still no cid, opens the team
 * code screen inside FhrShellActivity. The "key_data" intent extra is read as true when absent,
 * and passing false turns off both redirects.
 */
package com.velmebex.backyard.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.register.RegisterFragment
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.BaseFragment
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentLoginHomeBinding
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class LoginHomeFragment : Hilt_LoginHomeFragment() {
    private lateinit var mViewBind: FragmentLoginHomeBinding
    /**
     * Set only in initView, and only after a redirect to MainActivity has been scheduled. While it
     * is true, initListener and initBiz do nothing.
     */
    private var mIsJoinTeam: Boolean = false

    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB {
        mViewBind = FragmentLoginHomeBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initObservers() {
    }

    override fun initListener() {
        if (mIsJoinTeam) return
        mViewBind.registerButton.debounceClick(this) {
            startWithPop(RegisterFragment())
        }
        mViewBind.loginButton.debounceClick(this) {
            startWithPop(LoginFragment())
        }
    }

    override fun initView() {
        // A missing extra and a null intent both count as true, so the redirect is attempted
        // unless the caller explicitly passes false.
        val canShowApp = _mActivity.intent?.getBooleanExtra("key_data", true) ?: true
        if (canShowApp && isJoinTeam()) {
            mIsJoinTeam = true
        }
    }

    override fun initBiz() {
        if (mIsJoinTeam) return
        UserDataServiceFileImpl.instance.getUserData()?.let {
            if (!it.access_token.isNullOrEmpty()) {
                // isJoinTeam runs again after these calls, so a cid stored by then leads to
                // MainActivity instead of the team code screen.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    AnalysisUtil.sendRegistrationToServer()
                    LoginBiz.reqUserData()
                    val canShowApp = _mActivity.intent?.getBooleanExtra("key_data", true) ?: true
                    if (canShowApp && !isJoinTeam()) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            FhrShellActivity::class.java,
                            arrayOf("fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName)
                        )
                    }
                }
            }
        }
    }

    /**
     * 已加入团队时跳转到主页
     *
     * @return true 已加入团队
     */
    private fun isJoinTeam(): Boolean {
        // A non-empty cid does more than return true: it also schedules the switch to
        // MainActivity, passing on any "push_message" extra, so a true result means the fragment
        // is about to leave. A null or empty cid returns false and navigates nowhere.
        val cid = UserDataServiceFileImpl.instance.getUserData()?.user_info?.cid
        if (!cid.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val intent = Intent(_mActivity, MainActivity::class.java)
                intent.putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
                startActivity(intent)
                _mActivity.finish()
            }
            return true
        }
        return false
    }

    /**
     * 设置系统自动获取时间开关状态页面
     */
    private fun toStepTime() {
        Intent("android.settings.DATE_SETTINGS").let {
            // NEW_TASK is needed because the date settings screen is started from the application
            // context rather than from an activity.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ExpressApplication.instance().startActivity(it)
        }
    }
}
