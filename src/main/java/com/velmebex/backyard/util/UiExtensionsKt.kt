/*
 * Kotlin extensions for common UI chores: a reflective field-by-field equality check, a loading
 * dialog that shows at once, two click debouncers, a soft-keyboard Done hook, wrappers that
 * register activity-result launchers, and a dialog dismiss that never throws. The register
 * wrappers only forward each result to the caller's block. Like registerForActivityResult itself,
 * they must run before the fragment or activity is started. The caller later launches the launcher
 * they return.
 */
package com.velmebex.backyard.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.velmebex.widget.dialog.LoadingDialog

import me.yokeyword.fragmentation.SupportActivity

import kotlinx.coroutines.launch

// Compares the declared field values of both objects pairwise by position
inline fun <reified T : Any> T.compareObj(to: T?): Boolean {
    // A null target is never equal. If the target has fewer fields, the index lookup throws and
    // the catch returns false. Fields the target has beyond the receiver's count are not compared.
    if (to == null) {
        return false
    }
    try {
        val field1 = javaClass.declaredFields
        val field2 = to.javaClass.declaredFields
        field1.forEachIndexed { index, field ->
            run {
                field.isAccessible = true
                val field = field2[index]
                field.isAccessible = true
                if (field1[index].get(this) != field2[index].get(to)) {
                    return false
                }
            }
        }
    } catch (e: Exception) {
        return false
    }
    return true
}

/**
 * The dialog shows at once, and touches outside it do not cancel it. Keep the result to dismiss
 * it, for example with safeDismiss.
 */
fun Context.loadingDialog(): LoadingDialog {
    return LoadingDialog(this).apply {
        setCanceledOnTouchOutside(false)
        show()
    }
}
/**
 * Clicks closer than 500 ms to the last one taken are dropped. The block runs in the owner's
 * lifecycleScope, so no click is handled once the owner is destroyed.
 */
fun View.debounceClick(owner: LifecycleOwner, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= DEBOUNCE_MS) {
            // Only an accepted click moves last, so the 500 ms window counts from the last click
            // that ran.
            last = now
            owner.lifecycleScope.launch { block(v) }
        }
    }
}

/**
 * For views with no lifecycle owner at hand: after a click, the view's handler lets the next one
 * through only 500 ms later.
 */
fun View.debounceClickWidthHandler(block: (View) -> Unit) {
    var enabled = true
    setOnClickListener { v ->
        if (enabled) {
            enabled = false
            // The block runs right away on the click's thread; only the re-enable waits, posted on
            // the view.
            v.postDelayed({ enabled = true }, DEBOUNCE_MS)
            block(v)
        }
    }
}

private const val DEBOUNCE_MS = 500L

fun <T : EditText> T.observeImeDone(
    doneBlock: (textView: TextView) -> Unit
) {
    // Fires only for the Done action with no key event, that is, from the keyboard's action button
    // rather than a hardware Enter key. Returning true for every action consumes it, so the view's
    // default handling of the action is skipped.
    this.setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE && event == null) {
            doneBlock(v)
        }
        true
    }
}
fun Fragment.requestDocument(
    block: (result: Uri?) -> Unit
): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { result: Uri? -> block(result) }
}

fun SupportActivity.requestForResult(
    block: (result: ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> block(result) }
}

fun Fragment.requestForResult(
    block: (result: ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> block(result) }
}

fun Fragment.requestMultiplePermission(
    block: (grantMap: Map<String, Boolean>) -> Unit
): ActivityResultLauncher<Array<String>> {
    return registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantMap: Map<String, Boolean> -> block(grantMap) }
}

fun Fragment.requestPermission(
    block: (granted: Boolean) -> Unit
): ActivityResultLauncher<String> {
    return registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean -> block(granted) }
}

/**
 * TakePicture only reports success. requestTakePhotoCustom also hands back the URI given at
 * launch, through TakePhotoContract.
 */
fun Fragment.requestTakePhoto(
    block: (take: Boolean) -> Unit
): ActivityResultLauncher<Uri> {
    return registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { block(it) }
}

fun Fragment.requestTakePhotoCustom(
    block: (result: Pair<Boolean, Uri?>) -> Unit
): ActivityResultLauncher<Uri?> {
    return registerForActivityResult(
        TakePhotoContract()
    ) { block(it) }
}

/**
 * Dismisses only a showing dialog. Any exception from the check or the dismiss is printed rather
 * than rethrown.
 */
fun Dialog.safeDismiss() {
    try {
        if (isShowing) {
            dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
