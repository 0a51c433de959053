/*
 * Shows centered toasts with a custom text layout. createToast builds the Toast from
 * print_toast_text_layout. showToast writes the message into its tv_message TextView and shows it.
 * The other overloads choose a short or long duration and resolve string resources, starting from
 * a Context, an Activity or a Fragment.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velmebex.R

fun createToast(context: Context, isShort: Boolean = true): Toast {
    val toastView =
        LayoutInflater.from(context).inflate(R.layout.print_toast_text_layout, null)
    val toast = Toast(context)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    toast.view = toastView
    return toast
}

fun showToast(toast: Toast, message: String) {
    // If the view or tv_message is missing, the toast is still shown, only without the message.
    toast.view?.findViewById<TextView>(R.id.tv_message)?.let {
        it.text = message
    }
    toast.show()
}

fun toastWidget(context: Context, message: String) {
    showToast(createToast(context), message)
}

fun toastWidgetLong(context: Context, message: String) {
    showToast(createToast(context, false), message)
}

fun toastWidget(context: Context, messageRes: Int) {
    toastWidget(context, context.getString(messageRes))
}

fun Activity.toastWidgetLong(message: String) = toastWidgetLong(this, message)

fun Activity.toastWidget(message: String) = toastWidget(this, message)

fun Activity.toastWidgetLong(messageRes: Int) = toastWidgetLong(this, getString(messageRes))

fun Activity.toastWidget(messageRes: Int) = toastWidget(this, getString(messageRes))

/**
 * requireContext throws when the Fragment is not attached, so these Fragment overloads may only be
 * called while it is attached.
 */
fun Fragment.toastWidgetLong(message: String) = toastWidgetLong(requireContext(), message)

fun Fragment.toastWidget(message: String) = toastWidget(requireContext(), message)

fun Fragment.toastWidgetLong(messageRes: Int) = toastWidgetLong(requireContext(), getString(messageRes))

fun Fragment.toastWidget(messageRes: Int) = toastWidget(requireContext(), getString(messageRes))
