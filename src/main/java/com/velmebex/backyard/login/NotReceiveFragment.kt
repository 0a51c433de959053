/*
 * Shows a static screen whose title bar back button, relabeled from resources, pops this fragment;
 * on setup it hides any open soft keyboard.
 */
package com.velmebex.backyard.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.velmebex.backyard.commercialization.R
import com.velmebex.core.BaseFragment
import app.ui.binding.NotReceiveBinding

class NotReceiveFragment : BaseFragment() {
    private lateinit var mViewBind: NotReceiveBinding

    override fun <VB : ViewBinding> getViewBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB {
        mViewBind = NotReceiveBinding.inflate(inflater, container, false)
        return mViewBind as VB
    }

    override fun initListener() {
        mViewBind.titleBar.back.text = getString(R.string.return_back)
        mViewBind.titleBar.back.setOnClickListener {
            pop()
        }
    }

    override fun initView() {
        hideSoftInput()
    }
}
