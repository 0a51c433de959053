/*
 * Inflates view binding classes by reflection, calling the generated static
 * inflate(LayoutInflater, ViewGroup, boolean) method of the reified binding type, so callers name
 * only the type. The activity and dialog variants also make the binding root their content view.
 * The other variants only return the binding, attaching it to a parent when asked.
 */
package com.velmebex.core

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
inline fun <reified VB: ViewBinding> AppCompatActivity.inflate(): VB {
    // Boolean::class.java is the primitive boolean, which matches the generated signature. invoke
    // gets null as its target because the method is static. A binding class without this
    // three-argument method makes getMethod throw NoSuchMethodException.
    val binding = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, layoutInflater, null, false) as VB
    setContentView(binding.root)
    return binding
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB : ViewBinding> ViewGroup.inflate(viewGroup: ViewGroup, attachToRoot: Boolean = true,): VB {
    val inflater = LayoutInflater.from(context)
    return VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, viewGroup, attachToRoot) as VB
}

@Suppress("UNCHECKED_CAST")
inline fun <reified VB: ViewBinding> inflateBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup? = null, attachToRoot :Boolean = false): VB {
    return VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, layoutInflater, viewGroup, attachToRoot) as VB
}

@Suppress("UNCHECKED_CAST")
inline fun <reified  VB : ViewBinding> Dialog.inflate(): VB {
    val binding = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, layoutInflater, null, false) as VB
    setContentView(binding.root)
    return binding
}
@Suppress("UNCHECKED_CAST")
inline fun <reified  VB : ViewBinding> inflate(parent: ViewGroup): VB {
    return VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
}
