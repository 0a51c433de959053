// Stand-in for org.jetbrains.anko:anko-support-v4-commons (Anko, not served by any registry): the
// Fragment forms of startActivity and alert, run on the fragment's activity. Only the members the
// app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

fun Fragment.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = requireActivity().alert(message, title, init)
