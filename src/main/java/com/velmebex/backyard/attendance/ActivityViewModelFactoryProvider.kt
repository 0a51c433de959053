/*
 * Supplies the hosting activity's default ViewModel factory rather than the fragment's own, looked
 * up fresh each time it is invoked.
 */
package com.velmebex.backyard.attendance

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
