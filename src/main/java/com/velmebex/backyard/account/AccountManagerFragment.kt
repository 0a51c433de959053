/*
 * Shows the signed-in user's phone and email, and opens screens to change the phone, email,
 * password or devices. getViewBind must run before initView and initListener, since both read the
 * binding it sets. initView fills the phone and email rows from stored user data and finishes the
 * activity when there is none. Each row launches an activity that carries the class name of the
 * fragment it should host. The phone, email and password launchers copy a returned value into the
 * row and into the saved user info.
 */
package com.velmebex.backyard.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.account.bindemail.BindEmailFragment
import com.velmebex.backyard.account.bindphone.BindPhoneFragment
import com.velmebex.backyard.account.bindphone.InputPhoneActivity
import com.velmebex.backyard.account.device.DeviceListFragment
import com.velmebex.backyard.account.device.DevicesActivity
import com.velmebex.backyard.account.resetpwd.LoginPwdResetFragment
import app.ui.binding.AccountManagerBinding
import com.velmebex.backyard.util.debounceClick
import com.velmebex.express.user.UserDataServiceFileImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountManagerFragment : Hilt_AccountManagerFragment() {
    /**
     * Set only by getViewBind; because it is lateinit, reading it before that call throws.
     */
    private lateinit var mViewBind: AccountManagerBinding
    /**
     * Registered while the fragment is constructed, because the androidx result API requires
     * registration before the fragment is started.
     */
    private val bindPhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("account_phone")?.let { string ->
                    var phoneStr = string
                    // Restore the leading zero on nine-digit numbers
                    if (phoneStr.length == 9) {
                        phoneStr = "0$phoneStr"
                    }
                    mViewBind.phoneTab.tvMiddle.text = phoneStr

                    // Reads, edits and writes back the stored user data so the new number outlives
                    // this screen. When the user data or user_info is null, the field change is
                    // skipped, but saveUserInfo is still called with what was read.
                    val userData = UserDataServiceFileImpl.instance.getUserData()
                    userData?.user_info?.mobile = phoneStr
                    UserDataServiceFileImpl.instance.saveUserInfo(userData)
                }
            }
        }

    /**
     * Same flow as the phone launcher, but it reads the account_email extra and applies no
     * padding.
     */
    private val bindEmailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("account_email")?.let { email ->
                    mViewBind.emailTab.tvMiddle.text = email

                    val userData = UserDataServiceFileImpl.instance.getUserData()
                    userData?.user_info?.email = email
                    UserDataServiceFileImpl.instance.saveUserInfo(userData)
                }
            }
        }

    /**
     * The password-reset result is read as a phone number and written to the phone row and the
     * saved mobile, exactly as bindPhoneLauncher does.
     */
    private val resetPwdLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.getStringExtra("account_phone")?.let { string ->
                    var phoneStr = string
                    // Restore the leading zero on nine-digit numbers
                    if (phoneStr.length == 9) {
                        phoneStr = "0$phoneStr"
                    }
                    mViewBind.phoneTab.tvMiddle.text = phoneStr

                    val userData = UserDataServiceFileImpl.instance.getUserData()
                    userData?.user_info?.mobile = phoneStr
                    UserDataServiceFileImpl.instance.saveUserInfo(userData)
                }
            }
        }

    private val devicesLauncher =
         registerForActivityResult(
             ActivityResultContracts.StartActivityForResult(),
            ResultCodeReader()
        )

    class ResultCodeReader : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            if (result?.resultCode == Activity.RESULT_OK) {

            }
        }
    }

    /**
     * Passes attachToRoot as false, so inflation does not add the view to container.
     */
    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        // Inflate the binding through its static inflate method
        mViewBind = AccountManagerBinding::class.java
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, inflater, container, false) as AccountManagerBinding
        // This unchecked cast holds only when the caller expects AccountManagerBinding.
        return mViewBind as VB

    }

    override fun initListener() {
        // Back finishes the hosting activity rather than popping a fragment.
        mViewBind.titleBar.back.debounceClick(this) {
            _mActivity.finish()
        }
        // Every tab except devices opens InputPhoneActivity and puts, under fragment_class_name,
        // the canonical class name of the fragment that screen should host. The launcher chosen
        // decides how the result is read back.
        mViewBind.phoneTab.debounceClick(this) {
            bindPhoneLauncher.launch(
                Intent(requireContext(), InputPhoneActivity::class.java).putExtra(
                    "fragment_class_name",
                    BindPhoneFragment::class.java.canonicalName
                )
            )
        }

        mViewBind.emailTab.debounceClick(this) {
            bindEmailLauncher.launch(
                Intent(requireContext(), InputPhoneActivity::class.java).putExtra(
                    "fragment_class_name",
                    BindEmailFragment::class.java.canonicalName
                )
            )
        }

        mViewBind.passwordTab.debounceClick(this) {
            resetPwdLauncher.launch(
                Intent(requireContext(), InputPhoneActivity::class.java).putExtra(
                    "fragment_class_name",
                    LoginPwdResetFragment::class.java.canonicalName
                )
            )
        }

        mViewBind.devicesTab.debounceClick(this) {
            devicesLauncher.launch(
                Intent(requireContext(), DevicesActivity::class.java).putExtra(
                    "fragment_class_name",
                    DeviceListFragment::class.java.canonicalName
                )
            )
        }
    }

    override fun initView() {


        // user_info decides the outcome. When it is present, the rows are filled and return leaves
        // initView; this non-local return is allowed because run is inline. When the user data or
        // user_info is null, control falls through and the activity is finished.
        UserDataServiceFileImpl.instance.getUserData()?.let { userData ->
            userData?.user_info?.run {
                mViewBind.phoneTab.tvMiddle.text = mobile
                mViewBind.emailTab.tvMiddle.text = email ?: ""
                return
            }

        }
        _mActivity.finish()
    }

    override fun initObservers() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
