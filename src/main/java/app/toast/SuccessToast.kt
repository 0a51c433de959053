/*
 * Builds a centered toast whose view is toast_success_layout, short by default or long when
 * isShort is false. The caller must still call show().
 */
package app.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.velmebex.R

fun createSuccessToast(context: Context, isShort: Boolean = true): Toast {
    val toastView = LayoutInflater.from(context).inflate(R.layout.toast_success_layout, null)
    val toast = Toast(context)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
    toast.view = toastView
    return toast
}
