/*
 * Builds a two-button dialog on BaseDialog from text and callback properties that must be set
 * before initView runs. initView inflates DialogCommonBinding into mViewBind and copies the
 * properties into its views. initListener makes each button run its callback and then dismiss.
 * mViewBind is lateinit, so initView has to run before initListener, tvMessage or the gone methods
 * are used.
 */
package com.velmebex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velmebex.R
import databinding.DialogCommonBinding

open class CommonDialog(
    context: Context,
    cancelOutSide: Boolean = false,
    gravity: Int = Gravity.CENTER,
    style: Int = R.style.base_dialog
) : BaseDialog(context, cancelOutSide, gravity, style) {

    /**
     * Assigned only in initView; subclasses reach the buttons through it, and any earlier access
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBind: DialogCommonBinding

    /**
     * 点击 取消 回调
     */
    var mOnNegativeBlock: ((Dialog) -> Unit)? = null


    /**
     * 点击 确定 回调
     */
    var mOnPositiveBlock: ((Dialog) -> Unit)? = null

    /**
     * 引导dialog的标题
     */
    var mTitle: CharSequence = ""

    /**
     * dialog主体显示的消息
     */
    var mMessage: CharSequence = ""

    /**
     * 消息对齐方式
     */
    var mMessageGravity: Int = Gravity.CENTER

    /**
     * 点击取消显示的文字
     */
    var mNegativeText: CharSequence = ""

    /**
     * 点击确定显示的文字
     */
    var mPositiveText: CharSequence = ""

    /**
     * Gives direct access to the inflated message view, valid only once initView has run.
     */
    val tvMessage: AppCompatTextView
        get() = mViewBind.tvMessage

    fun goneNegativeBtn() {
        mViewBind.btnCancel.visibility = View.GONE
    }

    fun gonePositiveBtn() {
        mViewBind.btnConfirm.visibility = View.GONE
    }

    override fun initListener() {
        mViewBind.run {
            // The dialog is passed to the callback and then dismissed whether or not a callback is
            // set.
            btnCancel.setOnClickListener {
                mOnNegativeBlock?.invoke(this@CommonDialog)
                dismiss()
            }

            btnConfirm.setOnClickListener {
                mOnPositiveBlock?.invoke(this@CommonDialog)
                dismiss()
            }
        }
    }

    override fun initView() {
        mViewBind = DialogCommonBinding.inflate(layoutInflater, null, false)
        setContentView(mViewBind.root)
        // Properties are read once here, so later changes are not shown; an empty value keeps the
        // layout's own text, and only a non-empty title makes tvTitle visible.
        if (mTitle.isNotEmpty()) {
            mViewBind.tvTitle.run {
                text = mTitle
                visibility = View.VISIBLE
            }
        }
        if (mMessage.isNotEmpty()) mViewBind.tvMessage.text = mMessage
        // Gravity is applied unconditionally, so the default Gravity.CENTER overrides any gravity
        // set in the layout.
        mViewBind.tvMessage.gravity = mMessageGravity

        if (mNegativeText.isNotEmpty()) mViewBind.btnCancel.text = mNegativeText
        if (mPositiveText.isNotEmpty()) mViewBind.btnConfirm.text = mPositiveText

    }
}
