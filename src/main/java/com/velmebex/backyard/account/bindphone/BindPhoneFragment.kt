/*
 * Shows the signed-in user's phone number and opens the phone input screen, then returns a
 * confirmed number to its own caller. getViewBind must run before initView and initListener
 * because both read the binding it stores. When InputPhoneActivity comes back with an OK result,
 * this screen closes and passes on the account_phone value.
 */
package com.velmebex.backyard.account.bindphone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentBindPhoneBinding
import com.velmebex.backyard.util.debounceClick
import com.velmebex.express.user.UserDataServiceFileImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindPhoneFragment : Hilt_BindPhoneFragment() {
    private lateinit var mViewBind: FragmentBindPhoneBinding
    /**
     * Created during field initialization, before the fragment starts, as
     * registerForActivityResult requires; a canceled result or a missing account_phone extra is
     * ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val email = result.data?.getStringExtra("account_phone") ?: return@registerForActivityResult
                // Forwards the returned number, held in email, under the same key and then
                // finishes, so the caller of this activity receives it.
                _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("account_phone", email))
                _mActivity.finish()
            }
        }

    // The binding is created through its static inflate method, looked up by reflection.
    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB = (FragmentBindPhoneBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as FragmentBindPhoneBinding).also {
        mViewBind = it
    } as VB

    override fun initView() {
        val userInfo = UserDataServiceFileImpl.instance.getUserData()?.user_info
        // Without user info the host activity closes and returns before tvPhone is filled.
        if (userInfo == null) {
            _mActivity.finish()
            return
        }
        mViewBind.tvPhone.setText(userInfo.mobile)
    }

    override fun initObservers() {
    }

    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            _mActivity.finish()
        }
        mViewBind.submitButton.debounceClick(this) {
            // Sends the input fragment's canonical class name, plus the phone text tvPhone
            // currently shows, which initView filled from user info.
            val intent = Intent(requireContext(), InputPhoneActivity::class.java)
                    .putExtra("fragment_class_name", InputBindPhoneFragment::class.java.canonicalName)
                    .putExtra("params", Bundle().apply {
                        putString("account_phone", mViewBind.tvPhone.text.toString())
                    })
            resultLauncher.launch(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
