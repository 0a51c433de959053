/*
 * Centered dialog with a message and two buttons: cancel only closes it, while register runs the
 * optional callback and then closes it. The binding is assigned in initView, so setMessage and the
 * click handlers need initView to have run first, or the lateinit access throws.
 */
package com.velmebex.backyard.login.dialog

import android.content.Context
import android.view.Gravity
import app.ui.binding.DialogToRegisterBinding
import com.velmebex.backyard.util.debounceClickWidthHandler
import com.velmebex.widget.dialog.BaseDialog

class RegisterDialog(context: Context) : BaseDialog(context, true, Gravity.CENTER) {

    private var mOnRegisterListener: (() -> Unit)? = null
    private lateinit var mViewBind: DialogToRegisterBinding

    override fun initListener() {

        mViewBind.cancelButton.debounceClickWidthHandler {
            dismiss()
        }

        mViewBind.registerButton.debounceClickWidthHandler {
            // The callback runs before dismiss; with no callback set, the dialog just closes.
            mOnRegisterListener?.invoke()
            dismiss()
        }
    }

    override fun initView() {
        val binding = DialogToRegisterBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        mViewBind = binding
    }

    fun setMessage(msg: String) {
        mViewBind.tvMessage.text = msg
    }

    fun setOnRegisterListener(mOnRegisterListener: (() -> Unit)?) {
        this.mOnRegisterListener = mOnRegisterListener
    }

}
