/*
 * Base fragment whose views come from a ViewBinding supplied by subclasses instead of a layout id.
 * onCreateView stores the binding and onDestroyView clears it. After the view is prepared, setup
 * hooks run in a fixed order. It also offers a lazily built blocking loading dialog and a reusable
 * toast.
 */
package com.velmebex.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.velmebex.widget.dialog.LoadingDialog
import com.velmebex.core.fragment.BaseFragment2
import app.toast.createToast
import app.toast.showToast

abstract class BaseFragment : BaseFragment2() {

    private var mBinding: ViewBinding? = null


    private var mLoadingDialog: LoadingDialog? = null
    private var mToast: Toast? = null

    /**
     * Final and fixed, so subclasses cannot provide a layout id; getViewBind is their only way to
     * build views.
     */
    final override fun getLayoutRes(): Int {
        return -1
    }

    /**
     * The dialog is built once, cannot be dismissed by the user, and repeated calls while it is
     * showing do nothing.
     */
    fun showLoading() {
        if (mLoadingDialog?.isShowing == true) {
            return
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(_mActivity)

            mLoadingDialog?.setCanceledOnTouchOutside(false)
            mLoadingDialog?.setCancelable(false)
        }
        mLoadingDialog?.show()
    }

    @SuppressLint("ShowToast")
    fun showShortToast(message: String) {
        // Short and long toasts share mToast, so whichever method runs first decides how the Toast
        // is created for both.
        if (mToast == null) {
            mToast = createToast(requireContext())
        }
        showToast(mToast!!, message)
    }

    @SuppressLint("ShowToast")
    protected fun showLongToast(message: String) {
        if (mToast == null) {
            mToast = createToast(requireContext(), false)
        }
        showToast(mToast!!, message)
    }

    fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    abstract fun <VB : ViewBinding> getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = getViewBind<ViewBinding>(inflater, container, savedInstanceState)
        mBinding = binding
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view tree.
        mBinding = null
    }

    /**
     * Hooks run as view, listeners, observers, then business setup; the last two are optional.
     */
    override fun onViewPrepared(view: View?, savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObservers()
        initBiz()
    }

    protected abstract fun initView()

    protected abstract fun initListener()

    protected open fun initObservers() {

    }

    protected open fun initBiz() {


    }
}
