/*
 * Shows a company invitation and lets the user accept or reject it, then decides where to go next.
 * initView fills the screen from a LoginInviteInfo argument, and initBiz asks the activity-shared
 * TeamViewModel for the pending invite. Three observers handle the check, accept and reject
 * results. currentInviteData is the invite the buttons act on. companyInviteData's
 * have_next_invite decides whether to load another invite or leave. After the last invite, the
 * route depends on whether the stored user data has a cid.
 */
package com.velmebex.backyard.invite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velmebex.FhrShellActivity
import com.velmebex.backyard.MainActivity
import com.velmebex.backyard.commercialization.R
import app.ui.binding.InvitationBinding
import com.velmebex.backyard.team.TeamInputCodeFragment
import com.velmebex.backyard.team.TeamViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.login.data.LoginInviteInfo
import com.velmebex.express.team.CompanyInviteData
import com.velmebex.express.team.InviteInfoData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class InvitationFragment :
    Hilt_InvitationFragment() {

    private lateinit var viewBinding: InvitationBinding

    /**
     * Scoped to the host activity, so this TeamViewModel instance is shared with other fragments
     * of that activity.
     */
    private val viewModel by activityViewModels<TeamViewModel>()

    /**
     * Only its have_next_invite flag is read, after an accept or reject succeeds.
     */
    private var companyInviteData: CompanyInviteData? = null

    /**
     * While null, accept does nothing, and confirming a reject does nothing either.
     */
    private var currentInviteData: InviteInfoData? = null

    /**
     * Returning true reports the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // Kept in a field because the listeners and bindInviteInfo reach the views through it.
        viewBinding = InvitationBinding.inflate(inflater, container, false)
        return viewBinding as VB
    }

    /**
     * Also re-run after an accept or reject when another invite is pending; loading stays shown
     * until the check result arrives.
     */
    override fun initBiz() {
        showLoading()
        viewModel.checkCompanyInvite()
    }

    override fun initListener() {
        viewBinding.btnAccept.debounceClick(this) {
            currentInviteData?.let {
                showLoading()
                viewModel.acceptCompanyInvite(it.invite_id)
            }
        }
        viewBinding.btnReject.debounceClick(this) {
            // Rejection needs confirmation; only the positive action sends it.
            CommonDialog(requireContext()).apply {
                mTitle =
                    resources.getString(com.velmebex.backyard.attendance.R.string.web_tips)
                mMessage = getString(R.string.team_once_reject)
                mPositiveText = resources.getString(R.string.confirm)
                mOnPositiveBlock = {
                    currentInviteData?.let {
                        showLoading()
                        viewModel.rejectCompanyInvite(it.invite_id)
                    }
                }
            }.show()
        }
    }

    override fun initObservers() {
        // Loading is dismissed on any result. A success with null invite_info keeps the previously
        // bound invite on screen.
        viewModel.checkCompanyInviteResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { code, msg, data ->
                companyInviteData = data
                data.invite_info?.let {
                    bindInviteInfo(it)
                }
            }
        }
        viewModel.acceptCompanyInviteResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { code, msg, data ->
                if (companyInviteData?.have_next_invite == true) {
                    initBiz()
                } else {
                    // Reads the cached user data without refreshing it first; a missing or empty
                    // cid sends the user to login.
                    val cid = UserDataServiceFileImpl.instance.getUserData()?.user_info?.cid
                    if (cid.isNullOrEmpty()) {
                        lifecycleScope.launchWhenCreated {
                            LoginBiz.reqUserData()
                            LoginBiz.toLogin(
                                "trace_to_login", "trace_action_invite", false
                            )
                        }
                    } else {
                        startActivity(Intent(_mActivity, MainActivity::class.java).apply {
                            // Carries push_message over from the host activity's intent; it is
                            // null when that extra is absent.
                            putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
                        })
                        // Finishing the host means back from MainActivity does not return here.
                        _mActivity.finish()
                    }
                }
            }
        }
        viewModel.rejectCompanyInviteResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { code, msg, data ->
                if (companyInviteData?.have_next_invite == true) {
                    initBiz()
                } else {
                    lifecycleScope.launchWhenCreated {
                        // Unlike the accept path, user data is requested again before cid is read.
                        LoginBiz.reqUserData()
                        val cid = UserDataServiceFileImpl.instance.getUserData()?.user_info?.cid
                        if (cid.isNullOrEmpty()) {
                            // Opens the team code entry screen inside FhrShellActivity, passing
                            // the fragment's canonical class name as an extra.
                            AnkoInternals.internalStartActivity(
                                requireActivity(),
                                FhrShellActivity::class.java,
                                arrayOf("fragment_class_name" to TeamInputCodeFragment::class.java.canonicalName)
                            )
                            _mActivity.finish()
                        } else {
                            // Tied to the view lifecycle, so this start is cancelled if the view
                            // is destroyed first.
                            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                                startActivity(Intent(_mActivity, MainActivity::class.java).apply {
                                    putExtra("push_message", _mActivity.intent.extras?.getString("push_message"))
                                })
                                _mActivity.finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // A missing argument or another type gives null, leaving the screen empty until the check
        // result binds an invite.
        val loginInviteInfo = arguments?.getSerializable("key_data") as? LoginInviteInfo
        loginInviteInfo?.let {
            it.invite_info?.apply {
                currentInviteData = InviteInfoData(
                    invite_id,
                    admin_name,
                    invite_date,
                    company_name,
                    logo_url
                )
                // currentInviteData was assigned just above.
                bindInviteInfo(currentInviteData!!)
            }
            // Built even when invite_info is null, so have_next_invite from the argument still
            // steers the later results.
            companyInviteData = CompanyInviteData(
                currentInviteData,
                true,
                it.have_next_invite
            )
        }
    }

    /**
     * Also replaces currentInviteData, so the buttons act on whichever invite was bound last.
     */
    fun bindInviteInfo(data: InviteInfoData) {
        currentInviteData = data
        viewBinding.tvOrg.text = data.company_name
        viewBinding.tvInviteUser.text = data.admin_name
        viewBinding.tvInviteTime.text = data.invite_date
        // A null or empty logo_url falls back to the bundled icon_team drawable.
        if (data.logo_url.isNullOrEmpty()) {
            viewBinding.ivInvite.setActualImageResource(R.drawable.icon_team)
        } else {
            viewBinding.ivInvite.setImageURI(data.logo_url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
