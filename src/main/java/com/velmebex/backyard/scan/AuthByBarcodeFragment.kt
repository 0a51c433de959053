package com.velmebex.backyard.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.ui.binding.AuthBarcodeBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.login.LoginViewModel
import com.velmebex.backyard.util.debounceClick
import com.velmebex.core.netx.onFail
import com.velmebex.core.netx.onSuccess
import dagger.hilt.android.AndroidEntryPoint

/**
 * Approves a login on another device from a scanned QR code: the scheme
 * `flashhr://fe/auth?tmp=...` opens it with the code's "tmp". On open the code is marked scanned
 * (state 2); "authUser" approves it (state 3), "cancelLogin" and back leave it.
 */
@AndroidEntryPoint
class AuthByBarcodeFragment : HiltAuthByBarcodeFragmentBase() {
    private lateinit var mViewBind: AuthBarcodeBinding

    private val mViewModel by viewModels<LoginViewModel>()

    private var mTmp = ""

    override fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB {
        mViewBind = AuthBarcodeBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initView() {
        mTmp = arguments?.getString("tmp") ?: ""
    }

    override fun initBiz() {
        mViewModel.authQrCodeBefore(mTmp)
    }

    override fun initListener() {
        mViewBind.tbTitle.back.debounceClick(this) {
            _mActivity.finish()
        }
        mViewBind.cancelLogin.debounceClick(this) {
            _mActivity.finish()
        }
        mViewBind.authUser.debounceClick(this) {
            showLoading()
            mViewModel.authQrCode(mTmp)
        }
    }

    override fun initObservers() {
        mViewModel.authQrCodeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            it.onSuccess { _, _, _ ->
                showShortToast(getString(R.string.operation_complete))
                _mActivity.finish()
            }.onFail { _, msg ->
                showShortToast(msg)
            }
        }
    }
}
