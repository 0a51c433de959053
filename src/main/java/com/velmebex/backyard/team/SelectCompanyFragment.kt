/*
 * Lets the user pick one company from a list passed in the fragment arguments and switches the
 * login to it through the shared LoginViewModel. Tapping an item records it in selectedCompany,
 * writes its c_id into the stored user info and calls selectCompany. The observer on
 * selectCompanyResult then handles the outcome. On success it reloads user data and either lets
 * InviteHelper act or enters the home screen. On failure it shows a dialog or a toast. Back
 * returns to LoginActivity.
 */
package com.velmebex.backyard.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.EmployeeAdapter
import app.toast.createToast
import app.toast.showToast
import app.ui.binding.SelectCompanyBinding
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.invite.InviteHelper
import com.velmebex.backyard.login.EntryHomeBiz
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.login.data.EmployInfo
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint
class SelectCompanyFragment : Hilt_SelectCompanyFragment() {
    /**
     * Assigned in getViewBind, so it can only be used once the view has been created.
     */
    private lateinit var mViewBind: SelectCompanyBinding
    private val companyAdapter = EmployeeAdapter()
    private var companyList: ArrayList<EmployInfo>? = null
    /**
     * Scoped to the host activity, so selectCompanyResult is shared with that activity and its
     * other fragments.
     */
    private val viewModel by activityViewModels<LoginViewModel>()
    /**
     * Read by the observer to know which c_id to store; while it is null, results are ignored.
     */
    private var selectedCompany: EmployInfo? = null

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        mViewBind = SelectCompanyBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }


    override fun initListener() {
        mViewBind.titleBar.back.setOnClickListener {
            // Starts LoginActivity and then finishes the host activity, so this screen is not left
            // on the back stack.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                LoginActivity::class.java,
                emptyArray<Pair<String, Any?>>()
            )
            _mActivity.finish()
        }
        companyAdapter.setOnItemClickListener { item, _ ->
            selectedCompany = item
            // selectCompany is called only when both the user data and its user_info exist;
            // otherwise a tap only updates selectedCompany.
            UserDataServiceFileImpl.instance.getUserData()?.let { userData ->
                userData.user_info?.let { userInfo ->
                    userInfo.cid = item.c_id
                    UserDataServiceFileImpl.instance.saveUserInfo(userData)
                    // The outcome arrives later through selectCompanyResult, which is observed in
                    // initObservers.
                    viewModel.selectCompany()
                }
            }
        }
    }

    override fun initObservers() {
        viewModel.selectCompanyResult.observe(viewLifecycleOwner) { result ->
            result.onSuccess { _, _, _ ->
                selectedCompany?.let { company ->
                    val userData = UserDataServiceFileImpl.instance.getUserData()
                    userData?.user_info?.cid = company.c_id
                    UserDataServiceFileImpl.instance.saveUserInfo(userData)
                    // Runs in the view's lifecycle scope, so the reload is cancelled if the view
                    // is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val result = LoginBiz.reqUserData()
                        // If reqUserData returns false, nothing further happens and the user stays
                        // on the list.
                        if (result) {
                            val userData = UserDataServiceFileImpl.instance.getUserData()!!
                            // A true result means InviteHelper has handled navigation, so the home
                            // entry is skipped.
                            if (InviteHelper.inviteAction(userData, _mActivity)) {
                                return@launch
                            }
                            EntryHomeBiz().entry(_mActivity)
                        }
                    }
                }
            }
            result.onFail { i, s ->
                val company = selectedCompany ?: return@onFail
                val userData = UserDataServiceFileImpl.instance.getUserData()
                // The cid of the picked company is still stored on failure.
                userData?.user_info?.cid = company.c_id
                UserDataServiceFileImpl.instance.saveUserInfo(userData)
                // Code 2012 gets a dialog with the server message; any other code gets a toast
                // with it.
                when (i) {
                    2012 -> {
                        CommonDialog(requireContext()).apply {

                            mTitle = resources.getString(com.velmebex.backyard.attendance.R.string.web_tips)
                            mMessage = s
                            mPositiveText = resources.getString(com.velmebex.backyard.commercialization.R.string.confirm)
                            show()
                            // Called after show, so the dialog offers only the confirm button.
                            goneNegativeBtn()
                        }

                    }
                    else -> {
                        showToast(createToast(requireContext(), false), s)
                    }
                }
            }

        }
    }

    override fun initView() {
        mViewBind.companyList.adapter = companyAdapter
        // Expects the list to be stored under "key_data".
        val list = arguments?.getSerializable("key_data") as ArrayList<EmployInfo>
        companyList = list
        companyAdapter.updateData(list)
    }

    override fun onBackPressedSupport(): Boolean {
        // Routes the system back key through the title-bar handler, and returning true consumes
        // the event.
        mViewBind.titleBar.back.performClick()
        return true
    }

}
