/*
 * Shows the signed-in user's email state and opens the email input screen, then passes a confirmed
 * email back to its own caller. getViewBind stores the binding that initView and initListener
 * later read, so it has to run before them. initView chooses the bind or change wording from the
 * stored user info. The submit button launches InputEmailActivity through resultLauncher, and an
 * OK result closes this screen with the new email.
 */
package com.velmebex.backyard.account.bindemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.commercialization.R
import app.ui.binding.BindEmailBinding
import com.velmebex.backyard.util.debounceClick
import com.velmebex.express.user.UserDataServiceFileImpl
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindEmailFragment : Hilt_BindEmailFragment() {
    private lateinit var mViewBind: BindEmailBinding
    /**
     * Created as a field initializer so it is registered while the fragment is being created, as
     * registerForActivityResult requires; a non-OK result or a missing account_email extra leaves
     * the screen open and unchanged.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val email = result.data?.getStringExtra("account_email") ?: return@registerForActivityResult
                // Passes the value on under the same account_email key to whoever started this
                // activity, then finishes so that caller receives it.
                _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("account_email", email))
                _mActivity.finish()
            }
        }

    // The binding is created through its static inflate method, looked up by reflection.
    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB = (BindEmailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as BindEmailBinding).also {
        // Storing the binding here is the only assignment of mViewBind; because it is lateinit,
        // reading it before getViewBind runs throws.
        mViewBind = it
    } as VB

    override fun initView() {
        // With no user info there is nothing to show, so the host activity closes before any view
        // is touched.
        val userInfo = UserDataServiceFileImpl.instance.getUserData()?.user_info
        if (userInfo == null) {
            _mActivity.finish()
            return
        }
        // A null or empty email hides the current-email hint and labels the button for binding;
        // otherwise the hint is shown, the button is labeled for changing and tvEmail is
        // prefilled.
        if (userInfo.email.isNullOrEmpty()) {
            mViewBind.tvEmailHint.visibility = View.GONE
            mViewBind.btnSubmit.text = context?.resources?.getString(R.string.bind_email)
        } else {
            mViewBind.btnSubmit.text = context?.resources?.getString(R.string.change_email)
            mViewBind.tvEmailHint.visibility = View.VISIBLE
            mViewBind.tvEmail.setText(userInfo.email ?: "")
        }
    }

    override fun initObservers() {
    }

    override fun initListener() {
        mViewBind.titleBar.back.debounceClick(this) {
            _mActivity.finish()
        }
        mViewBind.btnSubmit.debounceClick(this) {
            // The target activity gets the input fragment's canonical class name under
            // fragment_class_name, plus a params bundle holding the text tvEmail currently shows
            // under account_email.
            val intent = Intent(requireContext(), InputEmailActivity::class.java)
                    .putExtra("fragment_class_name", InputBindEmailFragment::class.java.canonicalName)
                    .putExtra("params", Bundle().apply {
                        putString("account_email", mViewBind.tvEmail.text.toString())
                    })
            resultLauncher.launch(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
