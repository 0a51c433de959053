/*
 * Builds a confirmation dialog with a message and cancel and confirm buttons, and shows it as soon
 * as it is constructed. The init block inflates the layout, binds the message, wires the buttons
 * and calls show(), so the caller only creates the object. The overridden show() then stretches
 * the window to full width, centred, with no background or padding.
 */
package com.velmebex.backyard.attendance.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.velmebex.backyard.attendance.R
import com.velmebex.backyard.util.debounceClickWidthHandler

class ClockDialog(
    context: Context,
    message: String,
    clickCallback: () -> Unit,
    themeResId: Int = R.style.hint_dialog,
) : Dialog(context, themeResId) {
    private var _message: TextView
    private var clockCancel: TextView
    private var clockSure: TextView
    private var sureClickCallback: () -> Unit

    /**
     * The order is required: the views must be found before listener() uses them, and
     * setContentView must come before show().
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_clock_layout, null)
        _message = view.findViewById(R.id._message)
        clockCancel = view.findViewById(R.id._clock_cancel)
        clockSure = view.findViewById(R.id._clock_sure)
        _message.text = message
        sureClickCallback = clickCallback
        listener()
        setContentView(view)
        show()
    }

    private fun listener(){
        clockCancel.debounceClickWidthHandler {
            dismiss()
        }
        // Confirm closes the dialog first and then runs the caller's callback, so the callback
        // sees the dialog already dismissed. Cancel only dismisses.
        clockSure.debounceClickWidthHandler {
            dismiss()
            sureClickCallback.invoke()
        }
    }

    /**
     * The window attributes are changed after super.show() so they override the size set by the
     * theme. Padding is removed from the decor view so MATCH_PARENT really spans the screen width.
     */
    override fun show() {
        super.show()

        val p = window?.attributes
        p?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = p
    }
}
