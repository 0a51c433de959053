/*
 * Narrows CommonDialog to a single confirm button: initView hides the cancel button after the base
 * setup, and initListener wires only the confirm button, so mOnNegativeBlock is never invoked.
 */
package com.velmebex.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

class ConfirmDialog(
    context: Context,
    cancelOutSide: Boolean = false,
) : CommonDialog(
    context, cancelOutSide, Gravity.CENTER
) {

    override fun initListener() {
        mViewBind.run {
            btnConfirm.setOnClickListener {
                mOnPositiveBlock?.invoke(this@ConfirmDialog)
                dismiss()
            }
        }
    }

    override fun initView() {
        super.initView()
        mViewBind.btnCancel.visibility = View.GONE
    }
}
