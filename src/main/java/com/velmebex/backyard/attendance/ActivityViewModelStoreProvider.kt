/*
 * Returns the hosting activity's ViewModelStore on each call, so ViewModels resolved through it
 * are shared across that activity's fragments.
 */
package com.velmebex.backyard.attendance

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
