/*
 * Base for dialogs whose subclasses supply initView and initListener, which run in that order in
 * onCreate after the window background is made transparent. show sizes the window to full width
 * and content height at the chosen gravity before displaying.
 */
package com.velmebex.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.velmebex.R

abstract class BaseDialog constructor(
    context: Context,
    private val cancelOutSide: Boolean = false,
    private val gravityValue: Int = Gravity.BOTTOM,
    style: Int = R.style.base_dialog
) : AppCompatDialog(context, style) {
    abstract fun initView()
    abstract fun initListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
        initListener()
    }

    override fun show() {
        val wl = window?.attributes?.apply {
            gravity = gravityValue
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = wl
        setCanceledOnTouchOutside(cancelOutSide)
        // One flag governs both outside touches and the back key; it is false by default, so the
        // dialog then closes only from code or its own views.
        setCancelable(cancelOutSide)
        super.show()
    }
}
